/*
 * Combines separately downloaded video and audio track files into finalFile through Mp4Muxer on
 * the IO dispatcher and returns whether that worked. While the mux runs, a child coroutine in the
 * caller's scope reports progress every 500 ms on a 95 to 99 scale. That child is cancelled once
 * the mux returns.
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

internal suspend fun CoroutineScope.muxSeparatedMp4Tracks(
    videoTrackFile: File,
    audioTrackFile: File,
    finalFile: File,
    totalCombinedSize: Long,
    onProgress: suspend (byteDone: Long, byteTotal: Long, progress: Float) -> Unit
): Boolean {
    val progressJob = launch {
        while (isActive) {
            delay(500)
            val currentProgress =
                if (finalFile.exists() && totalCombinedSize > 0L) {
                    (95 + ((finalFile.length().toDouble() / totalCombinedSize.toDouble()) * 5.0)).toLong().coerceAtMost(99)
                } else {
                    95L
                }
            onProgress(currentProgress, 100L, 0f)
        }
    }
    val isMuxed = withContext(Dispatchers.IO) {
        try {
            if (videoTrackFile.exists() && audioTrackFile.exists()) {
                Mp4Muxer.mux(videoTrackFile, audioTrackFile, finalFile)
            } else {
                Log.e("DownloadTask", "Missing direct MP4 track files for muxing")
                false
            }
        } catch (e: Exception) {
            Log.d("DownloadTask", "direct MP4 mux: $e")
            false
        }
    }
    progressJob.cancel()

    return isMuxed
}
