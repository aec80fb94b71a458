/*
 * Visibility helpers that accept null. hide and gone both set GONE, so the view gives up its
 * layout space. isVisible checks only this view's own flag.
 */
package extensions

import android.view.View

fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.showView() = show()

fun View?.hideView() = hide()

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

fun View.setOnClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

fun View.onClick(action: (View) -> Unit) = setOnClick(action)
