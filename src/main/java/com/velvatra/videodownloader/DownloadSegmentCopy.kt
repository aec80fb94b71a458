/*
 * Streams an HTTP response body into the output file in 8 KB chunks, adding each chunk's size to a
 * shared byte counter; a missing body writes nothing.
 */
package com.velvatra.videodownloader

import java.io.FileOutputStream
import java.io.InputStream
import kotlin.jvm.internal.Ref
import okhttp3.Response

internal class DownloadSegmentCopy(
    private val response: Response,
    private val fos: FileOutputStream,
    private val bytesReadTotal: Ref.LongRef
) {

    operator fun invoke() {
        val body = response.body ?: return
        val inputStream: InputStream = body.byteStream() ?: return

        inputStream.use { ins ->
            val buffer = ByteArray(8192)
            var read: Int
            // read returns -1 at the end of the stream.
            while (ins.read(buffer).also { read = it } != -1) {
                fos.write(buffer, 0, read)
                bytesReadTotal.element += read
            }
        }
    }
}
