/*
 * Reports whether the persisted download queue has any entries, and treats a failed load as no
 * active downloads.
 */
package com.velvatra.videodownloader

import com.velvatra.videodownloader.utils.DownloadQueuesNew

suspend fun RocksDownloaderMainScreen.hasActiveDownloads(): Boolean {
    return runCatching {
        val nonCompleted = DownloadQueuesNew.load(applicationContext).list.size > 0
        nonCompleted
    }.getOrDefault(false)
}
