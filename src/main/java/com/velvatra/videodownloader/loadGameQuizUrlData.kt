/*
 * Both helpers return the quiz game URL data from RemoteConfigUtils, one for the browser activity
 * and one as a suspend extension on the main screen; the result may be null.
 */
package com.velvatra.videodownloader

import app.core.GameUrlFormat
import com.example.resources.RemoteConfigUtils

internal fun loadGameQuizUrlData(activity: BrowserActivity): GameUrlFormat? {
    return RemoteConfigUtils.getZenlalinQuizGameUrlData(activity)
}

suspend fun RocksDownloaderMainScreen.loadGameQuizUrlData(): GameUrlFormat? {
    return RemoteConfigUtils.getZenlalinQuizGameUrlData(this)
}
