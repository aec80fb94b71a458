/*
 * View visibility helpers that write visibility only when it would change. hide uses GONE, which
 * frees the layout space, while makeInvisible keeps the space.
 */
package docs.adapters

import android.view.View

fun View.hide() {

    // An INVISIBLE view does not count as visible here, so hide leaves it INVISIBLE rather than
    // making it GONE.
    if (isVisible()) visibility = View.GONE

}

fun View.makeInvisible() {

    if (isVisible()) visibility = View.INVISIBLE

}

fun View.setVisibleOrHidden(isInvisible: Boolean) {

    if (isInvisible) {
        makeInvisible()
    } else {
        show()
    }

}

fun View.show() {

    if (!isVisible()) visibility = View.VISIBLE

}

fun View.isVisible() = (visibility == View.VISIBLE)
