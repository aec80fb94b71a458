package filters

import java.io.File
import java.io.FileFilter
import java.util.Locale

/** Accepts folders and document files (PDF, Office, text). Hidden entries are skipped. */
class DocumentsFileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        if (file.isHidden || file.name.startsWith(".")) return false
        return file.isDirectory || file.extension.lowercase(Locale.ROOT) in EXTENSIONS
    }

    companion object {
        val EXTENSIONS = setOf(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "odt", "ods", "odp", "csv"
        )
    }
}
