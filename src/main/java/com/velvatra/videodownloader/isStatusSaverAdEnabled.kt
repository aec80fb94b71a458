/*
 * Returns the remote configuration flag from isEntryInstEnabled for this screen.
 */
package com.velvatra.videodownloader

import com.example.resources.RemoteConfigUtils

suspend fun RocksDownloaderMainScreen.isStatusSaverAdEnabled(): Boolean {
    return RemoteConfigUtils.isEntryInstEnabled(this)
}
