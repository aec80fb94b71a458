/*
 * Streams a direct download to a file while reporting progress, reads a user pause flag from
 * shared preferences, and restores saved HLS progress from a binary file. The running byte count
 * lives in a caller-owned Ref.LongRef, so the total carries across calls.
 */
@file:JvmName("DownloadManagerTracks")

package com.velvatra.videodownloader

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

internal suspend fun isDownloadPaused(context: Context): Boolean =
    context.getSharedPreferences("download_state", Context.MODE_PRIVATE).getBoolean("download_paused_by_user", false)

internal suspend fun downloadDirectTrack(
    responseBody: okhttp3.ResponseBody,
    outputFile: File,
    progressBytes: Ref.LongRef,
    onProgress: suspend (Long, Long, Float) -> Unit,
    totalBytes: Long
) {
    // The file is opened with append false, so each call rewrites it from the start.
    responseBody.byteStream().use { input ->
        FileOutputStream(outputFile, false).use { fos ->
            var buf = ByteArray(8192)
            var n = input.read(buf)
            var lastMs = System.currentTimeMillis()
            var lastBytes = 0L
            while (n >= 0) {
                // Checked once per chunk; throwing unwinds both use blocks, which closes the
                // streams.
                if (DownloadManager.stop) throw IOException("Stopped")
                fos.write(buf, 0, n)
                progressBytes.element += n.toLong()
                lastBytes += n.toLong()
                n = input.read(buf)
                val dt = System.currentTimeMillis() - lastMs
                // Report progress at most every 500 ms; speed is bytes per millisecond.
                if (dt >= 500) {
                    lastMs = System.currentTimeMillis()
                    // For example, 1,000,000 bytes over 500 ms gives 2000 bytes per millisecond.
                    val speed = lastBytes.toFloat() / dt.toFloat()
                    onProgress(progressBytes.element, totalBytes, speed)
                    lastBytes = 0L
                }
            }
            fos.flush()
        }
    }
}


// Restores saved HLS progress: completed segment count and whether the init segment was written.
private suspend fun downloadHls(progFile: File, segmentsDone: Ref.LongRef, initWritten: Ref.BooleanRef) {
    // Reads a long and then a boolean, so the file must hold them in that order; a shorter file
    // throws EOFException.
    java.io.DataInputStream(java.io.FileInputStream(progFile)).use { dis ->
        segmentsDone.element = dis.readLong()
        initWritten.element = dis.readBoolean()
    }
}
