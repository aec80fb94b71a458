/*
 * Appends an HLS stream to the output file segment by segment, resuming from the shared
 * finished-segment count. An optional init segment is written first, and only once. After each
 * segment, the count and init flag are saved to the progress file, so a restart skips completed
 * work. Progress callbacks are throttled.
 */
package com.velvatra.videodownloader

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

internal class DownloadHlsSegmentLoop(
    private val file: File,
    private val initUrl: Ref.ObjectRef<String>,
    private val initWritten: Ref.BooleanRef,
    private val manager: DownloadManager,
    private val hHeaders: Map<String, String>,
    private val progFile: File,
    private val segmentsDone: Ref.LongRef,
    private val segments: List<String>,
    private val totalSegments: Int,
    private val onProgress: suspend (Long, Long, Float) -> Unit
) {

    suspend operator fun invoke() {
        // Append mode keeps the bytes already written by an earlier run, which match the resumed
        // segment index.
        FileOutputStream(file, true).use { fos ->
            val currentInitUrl = initUrl.element
            if (currentInitUrl != null && !initWritten.element) {
                manager.downloadSegment(currentInitUrl, hHeaders, fos)
                initWritten.element = true
                manager.saveProgress(progFile, segmentsDone.element, true)
            }

            var lastProgressTime = System.currentTimeMillis()
            var bytesSinceLastProgress = 0L

            // Starts at segmentsDone, so with 3 of 10 done it downloads indices 3 through 9; the
            // stop flag is checked before each one.
            for (i in segmentsDone.element.toInt() until segments.size) {
                if (DownloadManager.stop) throw IOException("Stopped")
                val segUrl = segments[i]

                val bytes = manager.downloadSegment(segUrl, hHeaders, fos)
                segmentsDone.element++
                bytesSinceLastProgress += bytes
                manager.saveProgress(progFile, segmentsDone.element, initWritten.element)

                val now = System.currentTimeMillis()
                // Report progress at most every 500 ms
                if (now - lastProgressTime >= 500) {
                    val elapsedSec = (now - lastProgressTime)
                    // Divides by the elapsed milliseconds, so the speed is in bytes per
                    // millisecond.
                    val speed = bytesSinceLastProgress.toFloat() / elapsedSec
                    val currentSize = file.length()
                    // Extrapolate the total size from the segments written so far
                    val estimatedTotal = if (segmentsDone.element > 0) totalSegments * currentSize / segmentsDone.element else 0L
                    onProgress(currentSize, estimatedTotal, speed)
                    lastProgressTime = now
                    bytesSinceLastProgress = 0L
                }
            }
        }
    }
}
