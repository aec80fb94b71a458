/*
 * Static adapters, callable from Java through @JvmStatic, that push a height, image, tag or text
 * onto the given view.
 */
package app.ui.binding3

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton

object LayoutBindings {
    @JvmStatic
    fun setLayoutHeight(view: LinearLayout, height: Int) {
        // Throws if the view has no layout params yet; reassigning them afterwards is what makes
        // the view request a new layout.
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    @JvmStatic
    fun setImageButtonResource(view: AppCompatImageButton, resId: Int) {
        view.setImageResource(resId)
    }

    @JvmStatic
    fun setImageButtonTag(view: AppCompatImageButton, tag: String?) {
        view.setTag(tag)
    }

    @JvmStatic
    fun setTextViewText(view: TextView, text: String?) {
        view.setText(text)
    }
}
