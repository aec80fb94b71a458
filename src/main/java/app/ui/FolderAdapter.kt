/*
 * Shows folder names in a RecyclerView and reports which one the user taps. A null list counts as
 * empty. Each holder registers its click handler once when it is created, and the handler reads
 * the name at tap time rather than at bind time.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.hiderx.R

class FolderAdapter(
    var folders: ArrayList<String>?,
    val folderClicked: AudioSelectionListener
) : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_folder, parent, false)
        return FolderViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        bindFolder(holder, position)
    }

    fun bindFolder(holder: FolderViewHolder, position: Int) {
        val name: String? = folders?.get(position)
        holder.itemView.findViewById<TextView>(R.id.folder_name).text = name
    }

    override fun getItemCount(): Int = folders?.size ?: 0

    inner class FolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener { v -> onItemClick(this@FolderAdapter, this, v) }
        }
    }

    private fun onItemClick(
        audioFolderAdapter: FolderAdapter,
        folderViewHolder: FolderViewHolder,
        view: View
    ) {
        val size = audioFolderAdapter.folders?.size ?: 0
        // absoluteAdapterPosition is NO_POSITION (-1) while the holder is unbound or being
        // removed, and the list may have been replaced with a shorter one, so both bounds are
        // checked before reading folders; the name and that same position go to the listener.
        if (size > folderViewHolder.absoluteAdapterPosition && folderViewHolder.absoluteAdapterPosition >= 0) {
            val folderName = audioFolderAdapter.folders?.get(folderViewHolder.absoluteAdapterPosition)
            audioFolderAdapter.folderClicked.onFolderClicked(
                folderName,
                folderViewHolder.absoluteAdapterPosition
            )
        }
    }
}
