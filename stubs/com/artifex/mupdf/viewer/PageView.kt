// Stand-in for the class of this name in MuPDF's Android viewer library, which Maven Central does not serve: pages are
// rendered with Android's own PdfRenderer.
package com.artifex.mupdf.viewer

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatImageView

/** One rendered page of a [MuPDFCore] document. */
class PageView(context: Context, private val core: MuPDFCore) : AppCompatImageView(context) {

    private var bitmap: Bitmap? = null

    var page: Int = -1
        private set

    init {
        adjustViewBounds = true
        scaleType = ScaleType.FIT_CENTER
    }

    fun setPage(index: Int, width: Int) {
        reset()
        page = index
        bitmap = core.drawPage(index, width)
        setImageBitmap(bitmap)
    }

    /** Drops the rendered page and frees its memory. */
    fun reset() {
        setImageDrawable(null)
        bitmap?.recycle()
        bitmap = null
        page = -1
    }
}
