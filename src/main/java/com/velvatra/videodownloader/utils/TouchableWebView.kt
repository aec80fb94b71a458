package com.velvatra.videodownloader.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * The browser's WebView. It remembers where the page was last touched (used to find the element
 * under the finger) and lets a listener see every touch before the page does.
 */
class TouchableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    var lastTouchX = 0f
        private set
    var lastTouchY = 0f
        private set
    var onTouchListener: ((MotionEvent) -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        lastTouchX = event.x
        lastTouchY = event.y
        onTouchListener?.invoke(event)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) requestFocus()
        return super.onTouchEvent(event)
    }
}
