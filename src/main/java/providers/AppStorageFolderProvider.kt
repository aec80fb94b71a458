package providers

import pdf.PdfOutputFolder
import java.io.File

/**
 * The folder the doc scanner keeps its PDFs in.
 */
open class AppStorageFolderProvider(private val folder: () -> File = PdfOutputFolder::get) {

    open fun getStorageFolder(): File = folder().apply { mkdirs() }

    fun getFolder(): File = getStorageFolder()
}
