/*
 * Gives the outer edges the full spacing and each inner edge half, so with spacing 16 the list
 * ends get 16 and neighbours sit 8 + 8 apart.
 */
package filterpicker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FilterSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) spacing else spacing / 2
        outRect.right = if (position == state.itemCount - 1) spacing else spacing / 2
        outRect.top = spacing / 2
        outRect.bottom = spacing / 2
    }
}
