/*
 * Mirrors the nested response shape data.translations[i].translatedText; @Keep preserves names for
 * reflection-based parsing.
 */
package com.zenrera.textrecognizer.textrec

import androidx.annotation.Keep

@Keep
data class TranslateResponse(
    val data: Data
) {
    @Keep
    data class Data(
        val translations: List<Translation>
    )

    @Keep
    data class Translation(
        val translatedText: String
    )
}
