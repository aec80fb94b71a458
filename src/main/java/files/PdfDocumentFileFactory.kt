package files

import java.io.File

/**
 * The file a PDF named [create]'s argument gets in the app's folder.
 */
open class PdfDocumentFileFactory(private val folder: () -> File = pdf.PdfOutputFolder::get) {

    open fun create(fileName: String): File {
        val name = if (fileName.endsWith(".pdf", ignoreCase = true)) fileName else "$fileName.pdf"
        return File(folder().apply { mkdirs() }, name)
    }
}
