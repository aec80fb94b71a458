/*
 * Null-tolerant visibility setters; hide uses GONE, which releases the view's layout space.
 */
package app.util3

import android.view.View

object ViewUtils {
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
