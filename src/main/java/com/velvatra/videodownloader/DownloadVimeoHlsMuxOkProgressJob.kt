/*
 * Polls the output file every 500 ms until its job is cancelled, reporting with speed 0 whenever
 * the file exists.
 */
package com.velvatra.videodownloader

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.muxOkProgressJob(
    finalFile: File,
    totalCombinedSize: Long,
    onProgress: suspend (Long, Long, Float) -> Unit
) {
    while (isActive) {
        delay(500)
        if (finalFile.exists()) {
            // Muxing covers the last part of the overall progress (95..99)
            val currentMuxSize = finalFile.length()
            // Size is scaled to 0..5 and truncated: 60 of 100 bytes gives 3, reported as 98; a
            // zero total reports 95, and overshoot caps at 99.
            val muxProgress = if (totalCombinedSize > 0) {
                ((currentMuxSize.toDouble() / totalCombinedSize) * 5).toLong()
            } else 0L
            onProgress((95 + muxProgress).coerceAtMost(99), 100, 0F)
        }
    }
}
