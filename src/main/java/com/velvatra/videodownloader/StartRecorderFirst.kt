/*
 * Start callback that stores the reported total size in DownloadManager.totalSize.
 */
package com.velvatra.videodownloader

internal class StartRecorderFirst {

    suspend operator fun invoke(size: Long) {
        DownloadManager.totalSize = size
    }
}
