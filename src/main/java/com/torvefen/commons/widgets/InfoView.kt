/*
 * A vertical LinearLayout that centres an icon above a text message; both views are built in code
 * and sized to their content. Callers set the icon by drawable resource and read or replace the
 * message text.
 */
package com.torvefen.commons.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

class InfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private val messageView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(messageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Centres the text lines inside the message view itself, in addition to the layout
        // centring the view.
        messageView.gravity = Gravity.CENTER
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        iconView.setImageResource(iconRes)
    }

    fun setMessage(message: CharSequence?) {
        messageView.text = message
    }

    fun getMessage(): CharSequence = messageView.text
}
