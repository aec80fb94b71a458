/*
 * Adds fade-in and fade-out extensions to any View; each cancels a running fade first so the two
 * never fight over alpha.
 */
package app.animations

import android.view.View

private const val FADE_DURATION_MS = 200L

fun View.fadeIn(duration: Long = FADE_DURATION_MS) {
    animate().cancel()
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

fun View.fadeOut(duration: Long = FADE_DURATION_MS) {
    animate().cancel()
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = View.GONE
        // Alpha goes back to 1 after hiding, so a later plain show is fully opaque.
        alpha = 1f
    }.start()
}
