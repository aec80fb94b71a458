/*
 * Writes a rendered PDF page to a JPEG at quality 95 and returns its path.
 */
package com.torvefen.docskanner.pdf

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object PageFileFactory {

    fun create(pageIndex: Int, bitmap: Bitmap, context: Context?, pdfPath: String): String {
        val folder = File(context?.cacheDir ?: File(pdfPath).parentFile, "pdf_pages").apply { mkdirs() }
        // Page numbers are 1-based: index 0 of report.pdf becomes report_page_1.jpg, overwriting
        // any earlier file.
        val file = File(folder, "${File(pdfPath).nameWithoutExtension}_page_${pageIndex + 1}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file.path
    }
}
