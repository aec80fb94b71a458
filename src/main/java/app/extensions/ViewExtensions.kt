/*
 * Shortcuts for a Context's LayoutInflater, dimension lookups in pixels and visibility; hide uses
 * GONE, so the view also gives up its layout space.
 */
package app.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DimenRes

val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)

fun View.getDimensionPixelSize(@DimenRes dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
