/*
 * Show and hide helpers: null-tolerant functions for Java, plus View extensions; hiding uses GONE,
 * freeing layout space.
 */
package ui

import android.view.View

@JvmName("showView")
fun show(view: View?) {
    view?.visibility = View.VISIBLE
}

@JvmName("hideView")
fun hide(view: View?) {
    view?.visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
