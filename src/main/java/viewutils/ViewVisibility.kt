/*
 * Show and hide accept a null view; hide uses GONE, so the view's layout space is freed.
 */
package viewutils

import android.view.View

object ViewVisibility {
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
