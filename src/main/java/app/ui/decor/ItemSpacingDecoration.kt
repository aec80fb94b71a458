/*
 * Adds a fixed spacing to chosen sides of RecyclerView items. On each layout pass getItemOffsets
 * first asks every exclusion policy, and if one excludes the view, its offsets stay untouched.
 * Otherwise each side whose bit is set in edgeFlags gets the spacing, provided shouldDecorate,
 * which subclasses may override, allows it.
 */
package app.ui.decor

import android.graphics.Rect
import android.view.View
import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView
import app.util.FlagUtils

open class ItemSpacingDecoration(
    private val spacing: Int,
    @Edges private val edgeFlags: Int,
    private val itemExclusionPolicies: List<ItemExclusionPolicy>
) : RecyclerView.ItemDecoration() {
    /**
     * A single-method interface, so a lambda can decide per view that it gets no spacing.
     */
    fun interface ItemExclusionPolicy {
        fun isExcluded(childView: View, parent: RecyclerView): Boolean
    }

    constructor(
        spacing: Int,
        @Edges edgeFlags: Int,
        itemExclusionPolicy: ItemExclusionPolicy
    ) : this(spacing, edgeFlags, listOf(itemExclusionPolicy))

    /**
     * Edges are bit flags meant to be combined with or; LEFT or BOTTOM gives 1 | 8 = 9, which
     * selects left and bottom.
     */
    @IntDef(
        value = [
            Edges.LEFT,
            Edges.TOP,
            Edges.RIGHT,
            Edges.BOTTOM
        ],
        flag = true
    )
    annotation class Edges {
        companion object {
            const val LEFT: Int = 1
            const val TOP: Int = 1 shl 1
            const val RIGHT: Int = 1 shl 2
            const val BOTTOM: Int = 1 shl 3
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The return leaves the whole method at the first excluding policy, so later policies are
        // not consulted.
        itemExclusionPolicies.forEach {
            if (it.isExcluded(view, parent)) {
                return
            }
        }

        // Only the selected sides are written; unselected sides keep the values outRect already
        // holds.
        if (FlagUtils.hasFlag(edgeFlags, Edges.LEFT) && shouldDecorate(view, parent)) {
            outRect.left = spacing
        }
        if (FlagUtils.hasFlag(edgeFlags, Edges.TOP) && shouldDecorate(view, parent)) {
            outRect.top = spacing
        }
        if (FlagUtils.hasFlag(edgeFlags, Edges.RIGHT) && shouldDecorate(view, parent)) {
            outRect.right = spacing
        }
        if (FlagUtils.hasFlag(edgeFlags, Edges.BOTTOM) && shouldDecorate(view, parent)) {
            outRect.bottom = spacing
        }
    }

    // Subclasses can limit which items receive spacing
    open fun shouldDecorate(view: View, parent: RecyclerView): Boolean {
        // By default every item that passed the exclusion policies is decorated.
        return true
    }

    companion object{
    }
}
