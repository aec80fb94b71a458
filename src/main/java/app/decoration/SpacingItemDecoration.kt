package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recycler.LastItemChecker

/**
 * Spaces items by [itemOffset] on every side and gives the last one [lastItemBottomOffset] more
 * room below, so it clears anything floating over the list's bottom.
 */
class SpacingItemDecoration(
    private val itemOffset: Int,
    private val lastItemBottomOffset: Int,
    private val lastItemChecker: LastItemChecker
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = itemOffset / 2
        outRect.set(half, half, half, half)
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && lastItemChecker.isLastItem(position, state.itemCount)) {
            outRect.bottom += lastItemBottomOffset
        }
    }
}
