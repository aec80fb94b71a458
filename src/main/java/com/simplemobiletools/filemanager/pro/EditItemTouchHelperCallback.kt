/*
 * Connects a RecyclerView ItemTouchHelper to a RearrangeAdapter. Drag steps become onItemMove
 * calls, swipes become onItemDismiss, and a row picked up for a gesture goes to onRowSelected.
 * Long-press dragging and item-view swiping are off, so gestures start only when other code asks
 * the helper to begin them.
 */
package com.simplemobiletools.filemanager.pro

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class EditItemTouchHelperCallback(adapter: RearrangeAdapter?) : ItemTouchHelper.Callback() {
    /**
     * Throws NullPointerException at construction if the adapter is null.
     */
    private val mAdapter: RearrangeAdapter = adapter!!

    interface Listener {
        fun onRowClear(itemViewHolder: RearrangeAdapter.Viewholder)

        fun onRowSelected(itemViewHolder: RearrangeAdapter.Viewholder)

        fun onItemMove(fromPosition: Int, toPosition: Int)

    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Rows drag vertically and swipe toward either horizontal edge.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = ItemTouchHelper.START or ItemTouchHelper.END
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)

    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        mAdapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition);

        // Returning false makes ItemTouchHelper skip onMoved, after the adapter has been given
        // both positions.
        return false
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        mAdapter.onItemDismiss(viewHolder.adapterPosition)
    }


    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // In the idle state the gesture has ended, so nothing is forwarded.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is RearrangeAdapter.Viewholder) {
            val itemViewHolder = viewHolder
            mAdapter.onRowSelected(itemViewHolder)
        }

        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun isItemViewSwipeEnabled(): Boolean = false
    override fun isLongPressDragEnabled() = false
}
