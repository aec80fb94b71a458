package app.ads

import android.view.View

/**
 * Reserves the banner's height in [view] while an ad is shown and releases it when there is none.
 */
class BannerSizeHelper(private val view: View, private val heightPx: Int) {

    fun show() {
        view.minimumHeight = heightPx.coerceAtLeast(0)
        view.requestLayout()
    }

    fun reset() {
        view.minimumHeight = 0
        view.requestLayout()
    }
}
