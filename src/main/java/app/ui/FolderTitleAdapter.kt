/*
 * Inflates item_folder rows, fills each row's folder_name text from titles, and reports taps
 * through onFolderTabChanged. The titles list is a public var with a plain setter, so assigning a
 * new list does not refresh the rows; callers must notify the adapter themselves. A null list
 * shows no rows.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.hiderx.R
import listeners.FolderActionListener

/**
 * The folder names of an upload screen's folder sheet; a tap reports the name and its position as
 * the chosen tab, position 0 being the "all" entry.
 */
class FolderTitleAdapter(
    var titles: ArrayList<String>?,
    val listener: FolderActionListener
) : RecyclerView.Adapter<FolderTitleAdapter.TitleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_folder, parent, false)
        return TitleViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        // Only the text is bound here; the click listener is set once per holder, in its init
        // block.
        holder.itemView.findViewById<TextView>(R.id.folder_name).text = titles?.get(position)
    }

    override fun getItemCount(): Int = titles?.size ?: 0

    /**
     * The holder is inner, so its click handler reads the current titles rather than the list as
     * it stood when the holder was created.
     */
    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener {
                // The position can be NO_POSITION (-1) while the layout is changing. The range
                // check drops such taps, along with any position past the current list.
                val position = absoluteAdapterPosition
                val size = titles?.size ?: 0
                if (position in 0 until size) {
                    listener.onFolderTabChanged(titles?.get(position), position)
                }
            }
        }
    }
}
