/*
 * Stores the downloaded amount, total size and speed, truncated to Long, in DownloadManager's
 * shared progress fields.
 */
package com.velvatra.videodownloader

internal class ProgressRecorderFirst {

    suspend operator fun invoke(downloaded: Long, size: Long, downloadSpeed: Float) {
        DownloadManager.prevDownloaded = downloaded
        DownloadManager.totalSize = size
        DownloadManager.downloadSpeed = downloadSpeed.toLong()
    }
}
