// Stand-in for the class of this name in MuPDF's Android viewer library, which Maven Central does not serve: pages are
// rendered with Android's own PdfRenderer.
package com.artifex.mupdf.viewer

import com.artifex.mupdf.fitz.SeekableInputStream
import com.artifex.mupdf.fitz.SeekableStream
import java.io.File
import java.io.RandomAccessFile

/** Reads [file] from any position, so large documents are not loaded into memory. */
class FileSeekableStream(val file: File) : SeekableInputStream {

    private val raf = RandomAccessFile(file, "r")

    override fun read(buf: ByteArray): Int = raf.read(buf)

    override fun seek(offset: Long, whence: Int): Long {
        val target = when (whence) {
            SeekableStream.SEEK_CUR -> raf.filePointer + offset
            SeekableStream.SEEK_END -> raf.length() + offset
            else -> offset
        }
        raf.seek(target)
        return raf.filePointer
    }

    override fun position(): Long = raf.filePointer

    fun close() = raf.close()
}
