package com.velvatra.videodownloader

import java.io.IOException

private fun videoSizeProgress(
    onProgress: suspend (Long, Long, Float) -> Unit,
): suspend (Downloaded: Long, Total: Long, Speed: Float) -> Unit =
    { downloaded, total, speed ->
        if (DownloadManager.stop) throw IOException("Stopped")
        // The video track covers the first 80% of the overall progress
        val progressScaled = if (total > 0) ((downloaded.toDouble() / total) * 80).toLong() else 0L
        onProgress(progressScaled, 100L, speed)
    }
