/*
 * Passes subtitle text to ShareHelper.startTranslation with the index one past currentVideoIndex.
 */
package com.example.common_player.activity

import app.helpers.ShareHelper

internal suspend fun translateNextTask(
    srtText: String,
    currentVideoIndex: Int,
    activity: CommonPlayerMainActivity
) {
    ShareHelper.startTranslation(srtText, currentVideoIndex + 1, activity)
}
