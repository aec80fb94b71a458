/*
 * Null-tolerant visibility toggles: hideView sets only a visible view to GONE, and showView makes
 * any non-visible view VISIBLE.
 */
package app.media

import android.view.View

fun hideView(view: View?) {
    if (view?.visibility == View.VISIBLE) {
        view.visibility = View.GONE
    }

}

fun showView(view: View?) {
    if (view?.visibility != View.VISIBLE) {
        view?.visibility = View.VISIBLE
    }
}
