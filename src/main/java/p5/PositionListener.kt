package p5

import android.view.View

/**
 * Told each time a dragged view moves (setupStickyDrag), while it is dragged and while it snaps to an edge.
 */
interface PositionListener {
    fun onPositionChanged(view: View)
}
