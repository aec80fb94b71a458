/*
 * Start callback that stores the reported total size on DownloadManager.
 */
package com.velvatra.videodownloader

private val onHandleIntentStart: suspend (total: Long) -> Unit = { total ->
    DownloadManager.totalSize = total
}
