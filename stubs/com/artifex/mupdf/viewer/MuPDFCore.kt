// Stand-in for the class of this name in MuPDF's Android viewer library, which Maven Central does not serve: pages are
// rendered with Android's own PdfRenderer.
package com.artifex.mupdf.viewer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.artifex.mupdf.fitz.SeekableInputStream
import com.artifex.mupdf.fitz.SeekableStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * An open document. Pages are rendered with the platform PDF renderer, which handles one page at
 * a time, so every page access is synchronized. A document the renderer refuses for lack of a
 * password reports [needsPassword].
 */
class MuPDFCore private constructor(private val file: File, private val ownsFile: Boolean, val magic: String?) {

    constructor(buffer: ByteArray?, magic: String?) :
        this(spill(magic) { it.write(buffer ?: throw IOException("No document data")) }, true, magic)

    constructor(stream: SeekableInputStream?, magic: String?) :
        this(sourceFile(stream, magic), stream !is FileSeekableStream, magic)

    private val descriptor: ParcelFileDescriptor =
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

    private var renderer: PdfRenderer? = try {
        PdfRenderer(descriptor)
    } catch (e: SecurityException) {
        null
    }

    fun needsPassword(): Boolean = renderer == null

    /** The platform renderer cannot unlock encrypted documents, so only an open one passes. */
    fun authenticate(password: String?): Boolean = renderer != null

    @Synchronized
    fun countPages(): Int = renderer?.pageCount ?: 0

    /** PDF pages have a fixed layout. */
    fun isReflowable(): Boolean = false

    /** Fixed-layout pages keep their numbering, so the page shown stays the same. */
    fun layout(oldPage: Int, width: Int, height: Int, em: Int): Int = oldPage

    /** Renders page [index] [width] pixels wide, keeping its aspect ratio. */
    @Synchronized
    fun drawPage(index: Int, width: Int): Bitmap? {
        val pdf = renderer ?: return null
        if (index !in 0 until pdf.pageCount || width <= 0) return null
        val page = pdf.openPage(index)
        try {
            val height = (width.toLong() * page.height / page.width.coerceAtLeast(1)).toInt().coerceAtLeast(1)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            return bitmap
        } finally {
            page.close()
        }
    }

    @Synchronized
    fun destroy() {
        renderer?.close()
        renderer = null
        descriptor.close()
        if (ownsFile) file.delete()
    }

    private companion object {
        fun spill(magic: String?, write: (FileOutputStream) -> Unit): File {
            val suffix = magic?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }?.let { ".$it" } ?: ".pdf"
            val temp = File.createTempFile("document", suffix)
            try {
                FileOutputStream(temp).use(write)
            } catch (e: Throwable) {
                temp.delete()
                throw e
            }
            return temp
        }

        fun sourceFile(stream: SeekableInputStream?, magic: String?): File = when (stream) {
            null -> throw IOException("No document stream")
            is FileSeekableStream -> stream.file.also { stream.close() }
            else -> spill(magic) { out ->
                stream.seek(0, SeekableStream.SEEK_SET)
                val buf = ByteArray(64 * 1024)
                while (true) {
                    val n = stream.read(buf)
                    if (n <= 0) break
                    out.write(buf, 0, n)
                }
            }
        }
    }
}
