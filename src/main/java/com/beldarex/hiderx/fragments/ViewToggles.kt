package com.beldarex.hiderx.fragments

import android.view.View

internal fun hide(view: View?) {
    view?.visibility = View.GONE
}

internal fun show(view: View?) {
    view?.visibility = View.VISIBLE
}
