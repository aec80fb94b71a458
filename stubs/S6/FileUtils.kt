// Stand-in for the PDF viewer library's file helper (minified package as the app calls it), which Maven Central does not serve.
package S6

import java.io.File

object FileUtils {
    /** The document's name, whose extension tells the reader the format. */
    fun getFileName(file: File): String = file.name
}
