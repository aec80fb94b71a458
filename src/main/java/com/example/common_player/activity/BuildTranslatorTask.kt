/*
 * Has the gateway install the translator module. On success, the module's text and the given
 * content go to the subtitle handler, but only if the index being translated still matches the
 * current video index; on failure, the event is only logged.
 */
package com.example.common_player.activity

import android.util.Log
import app.ads2.GatewayProvider
import app.ads2.TranslatorModule

internal suspend fun buildTranslatorTask(
    activity: CommonPlayerMainActivity,
    translatorModule: TranslatorModule,
    content: String
) {
    GatewayProvider.gateway.ensureInstalled(
        activity,
        {
            Log.d("translate_tag", "module downloaded: ${Thread.currentThread().name}")

            if (activity.translatingIndex == activity.currentVideoIndex) {
                activity.onSubtitleSelectedWithPath(translatorModule.getText(), content)
            }
        }, {
        Log.d("translate_tag", "module failed: ")

    })
}
