/*
 * Receives a new subtitle path, which may be null, with an androidData integer.
 */
package com.example.common_player.activity

interface CustomBottomSheetListener {
    fun onSubtitlePathChanged(subtitlePath: String?, androidData: Int)
}
