/*
 * Returns the remote-config flag from RemoteConfigUtils.isEntryInstEnabled for this screen.
 */
package com.velvatra.videodownloader

import com.example.resources.RemoteConfigUtils

suspend fun isAdEnabled(screen: RocksDownloaderMainScreen): Boolean {
    return RemoteConfigUtils.isEntryInstEnabled(screen)
}
