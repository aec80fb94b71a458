package utils

import pdf.PdfOutputFolder
import java.io.File

/**
 * Where password-protected PDFs are written: a folder of their own inside the app's documents
 * folder.
 */
object ItemLayoutBinding {

    private const val PROTECTED_FOLDER = "Protected"

    @JvmStatic
    fun getProtectedFolderPath(): String {
        val folder = File(PdfOutputFolder.get(), PROTECTED_FOLDER)
        folder.mkdirs()
        return folder.absolutePath + File.separator
    }
}
