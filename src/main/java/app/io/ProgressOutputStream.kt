/*
 * Counts the bytes passed on to the wrapped stream and reports the running total after each write.
 */
package app.io

import java.io.FilterOutputStream
import java.io.OutputStream

class ProgressOutputStream(stream: OutputStream, private val onProgress: (Long) -> Unit) : FilterOutputStream(stream) {
    var bytesWritten = 0L

    override fun write(bytes: ByteArray, offset: Int, length: Int) {
        // This writes to out directly, because FilterOutputStream's range write calls write(int)
        // once per byte, which would count every byte twice.
        out.write(bytes, offset, length)
        bytesWritten += length
        onProgress(bytesWritten)
    }

    override fun write(b: Int) {
        out.write(b)
        bytesWritten += 1
        onProgress(bytesWritten)
    }
}
