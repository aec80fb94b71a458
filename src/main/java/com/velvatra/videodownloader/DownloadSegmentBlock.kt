/*
 * Copies an HTTP response body into an open file stream in 8 KB chunks and adds each chunk's
 * length to a shared byte counter.
 */
package com.velvatra.videodownloader

import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import okhttp3.Response

// ─────────────────────────────────────────────
// Helpers
// ─────────────────────────────────────────────


internal class DownloadSegmentBlock(
    private val response: Response,
    private val fos: FileOutputStream,
    private val bytesReadTotal: Ref.LongRef
) {
    /**
     * Returns null when the response has no body, so nothing is written or counted; otherwise it
     * returns Unit.
     */
    operator fun invoke(): Unit? {
        return response.body?.byteStream()?.use { inp ->
            val buf = ByteArray(8192)
            var len: Int
            while (inp.read(buf).also { len = it } != -1) {
                fos.write(buf, 0, len)
                // The counter accumulates across calls, so it holds the running total for the
                // caller.
                bytesReadTotal.element += len
            }
        }
    }
}
