/*
 * Muxes downloaded video and audio track files into finalFile via Mp4Muxer on the IO dispatcher
 * and returns the result. A missing input or any exception gives false. A sibling coroutine polls
 * every 500 ms and, only after finalFile exists, reports 95 plus up to five points from its size,
 * capped at 99.
 */
package com.velvatra.videodownloader

import android.util.Log
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.muxVimeoHlsTracks(
    videoTrackFile: File,
    audioTrackFile: File,
    finalFile: File,
    totalCombinedSize: Long,
    onProgress: suspend (byteDone: Long, byteTotal: Long, progress: Float) -> Unit
): Boolean {
    val progressJob = launch {
        while (isActive) {
            delay(500)
            var progress = 0L
            if (finalFile.exists()) {
                if (totalCombinedSize > 0L) progress =
                    (5 * (finalFile.length()
                        .toDouble() / totalCombinedSize.toDouble())).toLong()
                progress += 95L
                onProgress(progress.coerceAtMost(99), 100, 0f)
            }
        }
    }

    val isMuxed = withContext(Dispatchers.IO) {
        try {
            if (videoTrackFile.exists() && audioTrackFile.exists()) {
                Mp4Muxer.mux(videoTrackFile, audioTrackFile, finalFile)
            } else {
                Log.e("DownloadTask", "Missing track files for muxing")
                false
            }
        } catch (e: Exception) {
            Log.d("DownloadTask", "mux: $e")
            false
        }
    }

    // Cancelling stops the polling loop, which would otherwise keep running and keep the caller's
    // scope from completing.
    progressJob.cancel()
    return isMuxed
}
