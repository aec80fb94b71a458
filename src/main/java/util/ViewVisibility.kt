/*
 * Visibility helpers for util callers, plus an isPackageFile that forwards to utils.
 */
package util

import android.view.View

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * JvmName avoids a JVM signature clash with the View.setGone extension above.
 */
@JvmName("setGoneOn")
fun setGone(view: View?) {
    view?.visibility = View.GONE
}

@JvmName("setVisibleOn")
fun setVisible(view: View?) {
    view?.visibility = View.VISIBLE
}

fun isPackageFile(path: String?): Boolean = utils.isPackageFile(path)
