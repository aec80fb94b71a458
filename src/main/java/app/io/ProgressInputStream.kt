/*
 * Counts the bytes read through a wrapped stream and reports the running total to onProgress after
 * every read call, including calls that hit end of stream. mark saves the count so that reset can
 * restore it.
 */
package app.io

import java.io.FilterInputStream
import java.io.InputStream

class ProgressInputStream(stream: InputStream, private val onProgress: (Long) -> Unit) : FilterInputStream(stream) {
    var bytesRead = 0L
    private var markedBytes = -1L

    override fun mark(readlimit: Int) {
        super.mark(readlimit)
        markedBytes = bytesRead
    }

    override fun read(): Int {
        val read = super.read()
        if (read >= 0) bytesRead++
        onProgress(bytesRead)
        return read
    }

    /**
     * FilterInputStream.read(byte[]) delegates here, so whole-array reads are counted as well.
     */
    override fun read(bytes: ByteArray?, offset: Int, length: Int): Int {
        val read = super.read(bytes, offset, length)
        // The -1 returned at end of stream is clamped to 0, so the count never drops.
        bytesRead += Math.max(read, 0)
        onProgress(bytesRead)
        return read
    }

    override fun reset() {
        super.reset()
        bytesRead = markedBytes
    }

    override fun skip(n: Long): Long {
        return super.skip(n)
    }
}
