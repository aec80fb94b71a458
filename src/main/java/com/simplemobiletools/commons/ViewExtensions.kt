/*
 * Visibility shortcuts. hide and gone both set GONE, and the other names delegate to show or hide.
 */
package com.simplemobiletools.commons

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.showView() = show()

fun View.hideView() = hide()

fun View.beVisible() = show()

fun View.beGone() = hide()
