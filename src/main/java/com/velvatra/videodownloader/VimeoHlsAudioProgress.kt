package com.velvatra.videodownloader

import java.io.IOException

internal class VimeoHlsAudioProgress(
    private val onProgress: suspend (Long, Long, Float) -> Unit
) {

    suspend operator fun invoke(downloaded: Long, total: Long, speed: Float) {
        if (DownloadManager.stop) throw IOException("Stopped")
        // The audio part is reported in the 80..95 range of an overall 100
        val scaled = if (total > 0L) (downloaded.toDouble() / total * 15.0).toLong() else 0L
        // Example: 50 of 100 bytes gives 7 + 80 = 87; an unknown total reports 80.
        onProgress(scaled + 80L, 100L, speed)
    }
}
