/*
 * Request payload of texts q and target; @Keep preserves names under shrinking.
 */
package com.example.common_player.subtitle_translation

import androidx.annotation.Keep

@Keep
data class TranslateRequest(
    val q: List<String>,
    val target: String
)
