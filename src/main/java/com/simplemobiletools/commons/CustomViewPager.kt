/*
 * A ViewPager whose swiping can be switched off: while paging is disabled, both touch hooks return
 * false, so the pager neither intercepts nor consumes gestures and leaves them to child views.
 */
package com.simplemobiletools.commons

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {
    private var pagingEnabled = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            // Exceptions from the base interception are swallowed and treated as not intercepting.
            try {
                super.onInterceptTouchEvent(event)
            } catch (e: Exception) {
                false
            }
        } else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(event)
        } else false
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    interface PagerDisableListener{
        fun disablePager(boolean: Boolean)
    }

}
