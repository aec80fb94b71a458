/*
 * Records each progress report in DownloadManager's shared fields, dropping the speed's fractional
 * part.
 */
package com.velvatra.videodownloader

private val onHandleIntentProgress: suspend (down: Long, total: Long, speed: Float) -> Unit =
    { down, total, speed ->
        DownloadManager.prevDownloaded = down
        DownloadManager.totalSize = total
        DownloadManager.downloadSpeed = speed.toLong()
    }
