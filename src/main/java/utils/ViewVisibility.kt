/*
 * Null-tolerant visibility helpers; hide and gone both set GONE.
 */
package utils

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
