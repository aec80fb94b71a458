/*
 * Rows use the platform simple_list_item_1 layout. Each shows the file name, or the last part of
 * the path when no name is set. selectedPosition starts at -1, so no row is highlighted until
 * setSelectedPosition is called; that call redraws only the old and new rows. A tap or long press
 * reports the holder's current adapter position to the QueueItemListener.
 */
package ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvodor.fenster.model.VideoFileInfo
import java.io.File

/**
 * Rows of the play queue: a tap plays the row, a long press removes it; the playing row is
 * highlighted.
 */
class ItemListAdapter(
    private val context: Context,
    private var items: MutableList<VideoFileInfo>,
    private val listener: QueueItemListener,
    private val type: Int
) : RecyclerView.Adapter<ItemListAdapter.Holder>() {

    /**
     * −1 means no row is highlighted.
     */
    private var selectedPosition = -1

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
    }

    fun updateList(list: MutableList<VideoFileInfo>) {
        // Keeps the caller's list itself; later changes by the caller appear only after a notify.
        items = list
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        // Out-of-range positions are skipped. Example: in a 4-item list moving from 2 to 5 redraws
        // only row 2, and from −1 to 1 redraws only row 1.
        if (old in items.indices) notifyItemChanged(old)
        if (position in items.indices) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // With both name and path null the text is set to null and the row shows blank.
        holder.title.text = item.file_name ?: item.file_path?.let { File(it).name }
        holder.itemView.setBackgroundColor(if (position == selectedPosition) Color.DKGRAY else Color.TRANSPARENT)
        // The position is read when the row is tapped, not when it is bound, so it stays correct
        // after rows move.
        holder.itemView.setOnClickListener { listener.onItemDismissed(holder.absoluteAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            // Returning true consumes the long press, so no tap follows it.
            listener.onItemRemoved(holder.absoluteAdapterPosition)
            true
        }
    }
}
