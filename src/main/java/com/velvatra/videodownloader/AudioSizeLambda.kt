/*
 * Maps audio download progress onto the 80–95 band of a 0–100 overall scale and forwards it,
 * throwing IOException once the global stop flag is set.
 */
package com.velvatra.videodownloader

import java.io.IOException

// ─────────────────────────────────────────────
// Video + Audio download
// ─────────────────────────────────────────────

internal class AudioSizeLambda(
    private val onProgress: suspend (Long, Long, Float) -> Unit
) {
    suspend operator fun invoke(downloaded: Long, total: Long, speed: Float) {
        if (DownloadManager.stop) throw IOException("Stopped")
        // Audio adds up to 15 points, e.g. 300 of 600 bytes gives 7, so 87 is reported.
        val audioPercent = if (total > 0) (downloaded.toDouble() / total * 15.0).toLong() else 0L
        val totalPercent = (80L + audioPercent).coerceAtMost(95L)
        onProgress(totalPercent, 100, speed)
    }
}
