/*
 * PdfRendererCore scales pages by screen density times ratio, halved.
 */
package com.torvefen.docskanner.pdf

enum class PdfQuality(val ratio: Int) {
    FAST(1),
    NORMAL(2),
    ENHANCED(3)
}
