/*
 * Holds an option's strings and selection flag, and classifies its pixel string.
 */
package com.velvatra.videodownloader.fragments

import android.text.TextUtils

data class ScriptModel(
    var str: String,
    var pixel: String,
    var size: String,
    var isSelected: Boolean
) {
    fun isAudio(): Boolean {
        if (pixel.isEmpty()) return false
        return pixel.contains("audio", ignoreCase = true)
    }

    fun isDigitsOnly(): Boolean {
        // Guard needed because TextUtils.isDigitsOnly reports an empty string as digits-only.
        if (pixel.isEmpty()) return false
        return TextUtils.isDigitsOnly(pixel)
    }
}
