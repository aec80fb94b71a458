/*
 * Holds one file row and, on tap, toggles that file's selection through FileActions, using the
 * adapter position to pick the file from the shared list.
 */
package app.media

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTitleItemBinding
import app.model2.FileData

class FileViewHolder(val binding: ImageTitleItemBinding, private val list: List<FileData>?) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener { onItemClick(it) }
    }

    fun onItemClick(view: View) {
        // NO_POSITION occurs while the item is being removed or is not yet laid out, and indexing
        // the list with it would throw.
        if (adapterPosition == RecyclerView.NO_POSITION) return
        // A null list makes the !! throw here before either branch runs.
        if (itemView.context?.let { FileActions.isSelected(it, list?.get(adapterPosition)!!) }!!) {
            itemView.context?.let { FileActions.removeSelection(it, list?.get(adapterPosition)) }
        } else {
            itemView.context?.let { FileActions.addSelection(it, list?.get(adapterPosition)) }
        }
    }
}
