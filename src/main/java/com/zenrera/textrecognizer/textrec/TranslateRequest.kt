/*
 * Translation request body holding the texts in q and the target.
 */
package com.zenrera.textrecognizer.textrec

import androidx.annotation.Keep

@Keep
data class TranslateRequest(
    val q: List<String>,
    val target: String
)
