/*
 * Both helpers return RemoteConfigUtils.isEntryInstEnabled, one for the browser activity and one
 * as a suspend extension on the main screen.
 */
package com.velvatra.videodownloader

import com.example.resources.RemoteConfigUtils

internal fun isRefreshAdEnabled(activity: BrowserActivity): Boolean {
    return RemoteConfigUtils.isEntryInstEnabled(activity)
}

suspend fun RocksDownloaderMainScreen.isRefreshAdEnabled(): Boolean {
    return RemoteConfigUtils.isEntryInstEnabled(this)
}
