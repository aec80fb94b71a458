/*
 * Holds optional styled text, an optional typeface and a text size defaulting to 14.
 */
package com.zenrera.textrecognizer.fragment

import android.graphics.Typeface
import android.text.SpannableStringBuilder

data class TextViewUpdateData(
    var spannable: SpannableStringBuilder? = null,
    var typeface: Typeface? = null,
    var size: Float = 14f

)
