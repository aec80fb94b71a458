/*
 * Makes a view draggable inside its parent by touch and, on release, snaps it to a parent edge on
 * the chosen axis. The margin getters read the view's MarginLayoutParams and give 0 when the
 * params are of another type. setupStickyDrag captures those margins once as the drag bounds. Its
 * touch listener records the finger-to-view offset on ACTION_DOWN, moves and clamps the view on
 * ACTION_MOVE, and snaps it on ACTION_UP, calling the position listener after each change it makes
 * or animates.
 */
package com.velvodor.fenster

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import com.velvodor.fenster.DraggableView.Mode
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import p5.PositionListener

fun View.getTopMargin(): Float = (layoutParams as? MarginLayoutParams)?.topMargin?.toFloat() ?: 0f

fun View.getBottomMargin(): Float =
    (layoutParams as? MarginLayoutParams)?.bottomMargin?.toFloat() ?: 0f

fun View.getMarginStart(): Float =
    (layoutParams as? MarginLayoutParams)?.marginStart?.toFloat() ?: 0f

fun View.getMarginEnd(): Float = (layoutParams as? MarginLayoutParams)?.marginEnd?.toFloat() ?: 0f


/**
 * Margins are read once here, so later changes to the layout params do not move the drag bounds;
 * the listener set below replaces any touch listener already on the view.
 */
fun View.setupStickyDrag(
    stickyAxis: Mode,
    animate: Boolean,
    listener: PositionListener?
) {
    // Offset between the view's position and the finger's screen position, set on each ACTION_DOWN
    // and kept across the moves that follow.
    var dX = 0f
    var dY = 0f
    // Position at ACTION_DOWN, used on ACTION_UP to tell a tap from a drag.
    var lastX = 0f
    var lastY = 0f
    val startMarginStart = getMarginStart()
    val startMarginTop = getTopMargin()
    val endMarginEnd = getMarginEnd()
    val endMarginBottom = getBottomMargin()

    setOnTouchListener { view, event ->
        val parentView = view.parent as View
        val parentHeight = parentView.height
        val parentWidth = parentView.width
        // Largest x that keeps the view's right side at its end margin, e.g. parent 1080, width
        // 200 and end margin 16 give 864; parent size is read on every event, so it follows layout
        // changes.
        val dragMarginEnd = parentWidth - width - endMarginEnd
        // Integer division; this half-way line decides which edge the view snaps to.
        val parentHalfWidth = parentWidth / 2
        val dragMarginBottom = parentHeight - height - endMarginBottom
        val parentHalfHeight = parentHeight / 2

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Example: a view at x 100 touched at rawX 150 gives dX -50, so a later rawX of
                // 400 places the view at 350.
                dX = x - event.rawX
                dY = y - event.rawY
                lastX = x
                lastY = y
            }

            MotionEvent.ACTION_MOVE -> {
                // Clamp between the start margin and dragMarginEnd; with the numbers above, rawX
                // 1000 gives 950, which is cut to 864.
                x = min(
                    dragMarginEnd,
                    max(startMarginStart, event.rawX + dX)
                )
                y = min(
                    dragMarginBottom,
                    max(startMarginTop, event.rawY + dY)
                )
                listener?.onPositionChanged(view)
            }

            MotionEvent.ACTION_UP -> {
                when (stickyAxis) {
                    Mode.STICKY_X -> {
                        // The finger's screen X, not the view's x, is compared with half the
                        // parent width, and a release exactly on the middle snaps right.
                        if (event.rawX >= parentHalfWidth) {
                            if (animate) {
                                // The animation runs 250 ms and reports every frame to the
                                // listener, so observers see the view glide.
                                view.animate()
                                    .x(dragMarginEnd)
                                    .setDuration(250)
                                    .setUpdateListener {
                                        listener?.onPositionChanged(view)
                                    }
                                    .setListener(StickyXRightAnimatorListener())
                                    .start()
                            } else {
                                x = dragMarginEnd
                            }
                        } else {
                            if (animate) {
                                view.animate()
                                    .x(startMarginStart)
                                    .setDuration(250)
                                    .setUpdateListener {
                                        listener?.onPositionChanged(view)
                                    }
                                    .start()
                            } else {
                                x = startMarginStart
                            }
                        }
                    }

                    Mode.STICKY_Y -> {
                        // y plus the touch offset inside the view gives the finger's Y in the
                        // parent's coordinates.
                        if (y + event.y >= parentHalfHeight) {
                            if (animate) {
                                view.animate()
                                    .y(dragMarginBottom)
                                    .setDuration(250)
                                    .setUpdateListener {
                                        listener?.onPositionChanged(view)
                                    }
                                    .start()
                            } else {
                                y = dragMarginBottom
                            }
                        } else {
                            if (animate) {
                                view.animate()
                                    .y(startMarginTop)
                                    .setDuration(250)
                                    .setUpdateListener {
                                        listener?.onPositionChanged(view)
                                    }
                                    .start()
                            } else {
                                y = startMarginTop
                            }
                        }
                    }

                    Mode.STICKY_XY -> {
                        // Each axis is decided separately, so the view ends in one of the four
                        // corners inside the margins.
                        if (event.rawX >= parentHalfWidth) {
                            if (animate) {
                                view.animate()
                                    .x(dragMarginEnd)
                                    .setDuration(250)
                                    .setUpdateListener {
                                        listener?.onPositionChanged(view)
                                    }
                                    .start()
                            } else {
                                x = dragMarginEnd
                            }
                        } else {
                            if (animate) {
                                view.animate()
                                    .x(startMarginStart)
                                    .setDuration(250)
                                    .setUpdateListener {
                                        listener?.onPositionChanged(view)
                                    }
                                    .start()
                            } else {
                                x = startMarginStart
                            }
                        }
                        if (y + event.y >= parentHalfHeight) {
                            if (animate) {
                                view.animate()
                                    .y(dragMarginBottom)
                                    .setDuration(250)
                                    .setUpdateListener {
                                        listener?.onPositionChanged(view)
                                    }
                                    .start()
                            } else {
                                y = dragMarginBottom
                            }
                        } else {
                            if (animate) {
                                view.animate()
                                    .y(startMarginTop)
                                    .setDuration(250)
                                    .setUpdateListener {
                                        listener?.onPositionChanged(view)
                                    }
                                    .start()
                            } else {
                                y = startMarginTop
                            }
                        }
                    }

                    else -> {}
                }
                // Movement of at most 16 pixels on both axes since ACTION_DOWN counts as a tap and
                // fires the view's click handling.
                if (abs(x - lastX) <= 16 && abs(y - lastY) <= 16) {
                    performClick() // Trigger the click if movement is minimal
                }
            }

            else -> return@setOnTouchListener false
        }
        // DOWN, MOVE and UP are consumed; other actions, such as cancel, return false above and
        // leave the view where it is.
        true
    }
}
