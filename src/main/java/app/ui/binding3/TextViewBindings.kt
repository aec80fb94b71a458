/*
 * Static TextView adapters for color, text and size; the size goes through setTextSize, which
 * reads it as scaled pixels.
 */
package app.ui.binding3

import android.widget.TextView

object TextViewBindings {
    @JvmStatic
    fun setTextColor(textView: TextView, color: Int) {
        textView.setTextColor(color)
    }

    @JvmStatic
    fun setText(textView: TextView, text: CharSequence?) {
        textView.text = text
    }

    @JvmStatic
    fun setTextSize(textView: TextView, size: Float) {
        textView.textSize = size
    }
}
