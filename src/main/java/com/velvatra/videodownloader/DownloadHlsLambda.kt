/*
 * Downloads HLS segments in order and appends them to one file, resuming from a segment count
 * shared through Ref holders with the caller. An init segment, when present and not yet written,
 * goes in first. After every segment, the count and the init flag are saved to a progress file, so
 * a later run continues where this one stopped. Speed and an estimated total size are reported at
 * most once per 500 ms.
 */
package com.velvatra.videodownloader

import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

// ─────────────────────────────────────────────
// Download manager
// ─────────────────────────────────────────────

internal class DownloadHlsLambda(
    private val file: File,
    private val initUrl: Ref.ObjectRef<String?>,
    private val initWritten: Ref.BooleanRef,
    private val manager: DownloadManager,
    private val headers: Map<String, String>,
    private val progFile: File,
    private val segmentsDone: Ref.LongRef,
    private val segments: List<String>,
    private val totalSegments: Int,
    private val onProgress: suspend (Long, Long, Float) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Append mode keeps the bytes from earlier runs, which a resumed download needs.
        FileOutputStream(file, true).use { fos ->

            // Write init segment first if needed
            initUrl.element?.let { initUrlVal ->
                if (!initWritten.element) {
                    manager.downloadSegment(initUrlVal, headers, fos)
                    initWritten.element = true
                    // Saving the init flag here stops a resumed run from writing the init segment
                    // a second time.
                    manager.saveProgress(progFile, segmentsDone.element, true)
                }
            }

            var buffer = 0L
            var lastTime = System.currentTimeMillis()

            // Starts at the saved count, so segments already in the file are skipped.
            for (i in segmentsDone.element.toInt() until segments.size) {
                // The stop flag is checked only between segments, so a segment in progress
                // finishes first.
                if (DownloadManager.stop) throw IOException("Stopped")

                val segBytes = manager.downloadSegment(segments[i], headers, fos)

                segmentsDone.element++
                buffer += segBytes

                // Save progress after every segment
                manager.saveProgress(progFile, segmentsDone.element, initWritten.element)

                val now = System.currentTimeMillis()
                // Segments that finish within 500 ms only add to the byte buffer, and their bytes
                // are counted in the next report.
                if (now - lastTime >= 500) {
                    val elapsed = now - lastTime
                    // Bytes per millisecond since the last report
                    val speed = buffer.toFloat() / elapsed
                    val downloaded = file.length()
                    // The total is scaled from the average segment size so far, e.g. 4 MB after 10
                    // of 50 segments gives 20 MB.
                    val estimated = if (segmentsDone.element > 0)
                        (downloaded * totalSegments) / segmentsDone.element
                    else 0L
                    onProgress(downloaded, estimated, speed)
                    buffer = 0L
                    lastTime = now
                }
            }
        }
    }
}
