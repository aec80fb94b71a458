package pdf

import android.os.Environment
import java.io.File

/**
 * The app's documents folder, where every PDF the doc scanner makes is written.
 */
object PdfOutputFolder {

    const val FOLDER_NAME = "ScanDoc"

    fun get(): File {
        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
            FOLDER_NAME
        )
        folder.mkdirs()
        return folder
    }

    /**
     * A file in [folder] named [baseName].pdf, or [baseName] (1).pdf and so on when that is
     * taken.
     */
    fun uniqueFile(folder: File, baseName: String): File {
        val name = baseName.removeSuffix(".pdf").removeSuffix(".PDF").ifBlank { "Document" }
        var candidate = File(folder, "$name.pdf")
        var index = 1
        while (candidate.exists()) {
            candidate = File(folder, "$name ($index).pdf")
            index++
        }
        return candidate
    }
}
