/*
 * Turns video track byte counts into the 0 to 80 part of a 100-point progress scale, and throws
 * IOException when DownloadManager.stop is set.
 */
package com.velvatra.videodownloader

import java.io.IOException

internal suspend fun reportVideoSizeProgress(
    videoDownloadDone: Long,
    videoDownloadTotal: Long,
    videoProgress: Float,
    onProgress: suspend (byteDone: Long, byteTotal: Long, progress: Float) -> Unit
) {
    if (DownloadManager.stop) throw IOException("Stopped")

    onProgress(videoExistingProgress(videoDownloadTotal, videoDownloadDone).coerceAtMost(80), 100, videoProgress)
}

// The video track covers the first 80% of the overall progress.
private fun videoExistingProgress(total: Long, done: Long): Long {
    var progress = 0L
    if (total > 0) {
        // For 3 of 4 bytes this is 60, and a zero total leaves it at 0.
        progress = (80.0 * (done.toDouble() / total.toDouble())).toLong()
    }
    return progress
}
