/*
 * A switch that adds nothing to SwitchCompat and is open to subclasses for layouts.
 */
package com.simplemobiletools.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

open class MySwitchCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(context, attrs)
