package com.velvodor.fenster

/**
 * The edges a dragged view snaps to when released (setupStickyDrag).
 */
class DraggableView {
    enum class Mode {
        NON_STICKY,
        STICKY_X,
        STICKY_Y,
        STICKY_XY
    }
}
