/*
 * Connects ItemTouchHelper to DocsAdapter. Rows drag only up and down, and each move step goes to
 * onItemMove.
 */
package adapters

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag up and down to reorder; no swiping.
 */
class DocsTouchCallback(private val adapter: DocsAdapter?) : ItemTouchHelper.Callback() {

    /**
     * A long press anywhere on the row also starts a drag, not only a touch on the handle.
     */
    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    /**
     * With no adapter, the move is refused and the row stays where it was.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = adapter?.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition) ?: false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs when the row is dropped, after the helper resets the row's view.
        adapter?.onDragFinished()
    }
}
