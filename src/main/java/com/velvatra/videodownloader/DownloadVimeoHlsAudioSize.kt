/*
 * Maps audio track bytes onto 80 to 95 of the 100-point scale, and throws IOException once
 * DownloadManager.stop is set.
 */
package com.velvatra.videodownloader

import java.io.IOException

internal suspend fun reportAudioSizeProgress(
    audioDownloadDone: Long,
    audioDownloadTotal: Long,
    audioProgress: Float,
    onProgress: suspend (byteDone: Long, byteTotal: Long, progress: Float) -> Unit
) {
    if (DownloadManager.stop) throw IOException("Stopped")
    // The audio track covers 80% to 95% of the overall progress.
    var progress = 0L
    // 1 of 2 bytes gives 7, which is reported as 87, and a zero total reports 80.
    if (audioDownloadTotal > 0) progress =
        (15.0 * (audioDownloadDone.toDouble() / audioDownloadTotal.toDouble())).toLong()
    progress += 80L
    onProgress(progress, 100, audioProgress)
}
