package com.velvatra.videodownloader

import app.core.GameUrlFormat
import com.example.resources.RemoteConfigUtils

suspend fun RocksDownloaderMainScreen.loadGameQuizUrlData(): GameUrlFormat? {
    // Quiz game URL data is read through remote config utilities.
    return RemoteConfigUtils.getZenlalinQuizGameUrlData(this)
}
