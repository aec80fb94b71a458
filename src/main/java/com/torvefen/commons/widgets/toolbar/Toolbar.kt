/*
 * Extends the AppCompat toolbar with its default toolbarStyle; setOnNavigationClick adapts a plain
 * lambda into the navigation listener and ignores the clicked view.
 */
package com.torvefen.commons.widgets.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar as AppCompatToolbar

class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : AppCompatToolbar(context, attrs, defStyleAttr) {

    fun setOnNavigationClick(action: () -> Unit) {
        setNavigationOnClickListener { action() }
    }
}
