package app.util

import android.view.View

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

object ViewUtils {
    fun setVisible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun setGone(view: View?) {
        view?.visibility = View.GONE
    }
}
