package app.util3

import extensions.getMimeType
import java.io.File

object FileUtils {
    /** The MIME type for the file's extension, or an empty string when it is unknown. */
    fun mimeType(file: File): String = file.path.getMimeType()
}
