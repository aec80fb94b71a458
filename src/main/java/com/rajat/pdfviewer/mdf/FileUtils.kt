package com.rajat.pdfviewer.mdf

import java.io.File

object FileUtils {
    /** The document's name, whose extension tells the reader the format. */
    fun getFileName(file: File): String = file.name
}
