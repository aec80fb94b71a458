/*
 * A horizontal scroll container that adds nothing to HorizontalScrollView and is open to
 * subclasses.
 */
package com.simplemobiletools.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

open class Breadcrumbs @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs)
