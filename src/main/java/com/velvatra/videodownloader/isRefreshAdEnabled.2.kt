package com.velvatra.videodownloader

import com.example.resources.RemoteConfigUtils

suspend fun RocksDownloaderMainScreen.isRefreshAdEnabled(): Boolean {
    // Shares isEntryInstEnabled with isStatusSaverAdEnabled, so one flag controls both.
    return RemoteConfigUtils.isEntryInstEnabled(this)
}
