/*
 * Maps video progress onto 0–80 of a 100 total for the wrapped callback, throwing IOException once
 * DownloadManager.stop is set.
 */
package com.velvatra.videodownloader

import java.io.IOException

internal class VideoSizeProgress(private val onProgress: suspend (downloadedSize: Long, totalSize: Long, downloadSpeed: Float) -> Unit) {

    suspend operator fun invoke(totalLength: Long, totalDownloadable: Long, downloadSpeed: Float) {
        if (DownloadManager.stop) throw IOException("Stopped")
        // Video part fills the first 80% of the combined progress
        val downloaded = if(totalDownloadable > 0) {
            // E.g. 50 of 200 gives 0.25 × 80 = 20, truncated toward zero; a non-positive total
            // reports 0.
            val percent = totalLength.toDouble() / totalDownloadable * 80.0
            percent.toLong()
        } else 0L
        onProgress(downloaded, 100, downloadSpeed)
    }
}
