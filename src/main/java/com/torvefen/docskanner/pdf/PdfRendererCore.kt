/*
 * Renders pages of a PDF file into white-backed bitmaps on one background thread and hands them
 * back on the main thread. Until openPdf has succeeded, the page count is 0 and renders deliver
 * null. close queues its cleanup behind any pending work, then stops the executor.
 */
package com.torvefen.docskanner.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import java.io.File
import java.util.concurrent.Executors

class PdfRendererCore(
    private val context: Context,
    private val file: File,
    private val quality: PdfQuality = PdfQuality.NORMAL
) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor()
    private var descriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null

    fun openPdf(onOpened: () -> Unit) {
        executor.execute {
            val opened = runCatching {
                val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                descriptor = fd
                renderer = PdfRenderer(fd)
            }.isSuccess
            // A failed open is swallowed and onOpened is never called.
            if (opened) mainHandler.post { onOpened() }
        }
    }

    fun getPageCount(): Int = synchronized(this) { renderer?.pageCount ?: 0 }

    fun renderPage(index: Int, onRendered: (Bitmap?, Int) -> Unit) {
        executor.execute {
            val bitmap = synchronized(this) { renderPageBitmap(index) }
            // The index travels with the bitmap. A null bitmap means there is no renderer, the
            // index is out of range or rendering failed.
            mainHandler.post { onRendered(bitmap, index) }
        }
    }

    private fun renderPageBitmap(index: Int): Bitmap? {
        val pdfRenderer = renderer ?: return null
        if (index < 0 || index >= pdfRenderer.pageCount) return null
        return runCatching {
            pdfRenderer.openPage(index).use { page ->
                val density = context.resources.displayMetrics.densityDpi / 160f
                // Example: 480 dpi gives density 3, and NORMAL gives 3*2/2 = 3, so a 612x792 page
                // becomes 1836x2376. FAST at 160 dpi gives 0.5, which is raised to 1.
                val scale = (density * quality.ratio / 2f).coerceAtLeast(1f)
                val bitmap = Bitmap.createBitmap(
                    (page.width * scale).toInt(),
                    (page.height * scale).toInt(),
                    Bitmap.Config.ARGB_8888
                )
                // The page is drawn onto white so that unpainted areas don't stay transparent.
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmap
            }
        }.getOrNull()
    }

    fun close() {
        executor.execute {
            synchronized(this) {
                renderer?.close()
                renderer = null
                descriptor?.close()
                descriptor = null
            }
        }
        executor.shutdown()
    }
}
