package com.simplemobiletools.commons

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

/**
 * View helpers callable from Java.
 */
object ViewUtils {
    /**
     * Gives a row title the medium sans-serif face, keeping any italic of its current face.
     */
    @JvmStatic
    fun applyFont(textView: TextView?) {
        if (textView == null) return
        val italic = textView.typeface?.isItalic == true
        textView.setTypeface(Typeface.create("sans-serif-medium", if (italic) Typeface.ITALIC else Typeface.NORMAL))
    }

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
