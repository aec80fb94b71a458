/*
 * Keeps one shared holder, created on the first getInstance call, that stores a PdfRenderer;
 * setRenderer replaces it, and null clears it.
 */
package app.core

import android.graphics.pdf.PdfRenderer

class PdfRendererHolder {
    private var renderer: PdfRenderer? = null

    companion object {
        private var instance: PdfRendererHolder? = null

        fun getInstance(): PdfRendererHolder {
            if (instance == null) {
                instance = PdfRendererHolder()
            }
            return instance!!
        }
    }

    fun setRenderer(renderer: PdfRenderer?) {
        this.renderer = renderer
    }
}
