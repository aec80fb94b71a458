/*
 * A vertical scroll container that adds nothing to ScrollView and is open to subclasses.
 */
package com.simplemobiletools.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

open class MyScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs)
