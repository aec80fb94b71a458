/*
 * Callbacks DocsAdapter sends as a row is picked up, moved and dropped.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView

interface ItemDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)
    fun onItemDragged()
    fun onDragReleased()
}
