/*
 * Names PDFs with a timestamp from the injected clock. When asked, it probes the injected folder
 * for the first free numbered suffix.
 */
package files

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Names for new PDFs: "Doc_<date>_<time>", made unique in the app's folder when asked.
 */
open class PdfDocumentFileNameFactory(
    private val folder: () -> File = pdf.PdfOutputFolder::get,
    private val clock: () -> Long = System::currentTimeMillis
) {

    fun create(includeExtension: Boolean = false, shouldGenerateUniqueName: Boolean = false): String {
        // Locale.US keeps the digits ASCII whatever the device language.
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date(clock()))
        var base = "$PREFIX$stamp"
        if (shouldGenerateUniqueName) {
            val dir = folder()
            var index = 1
            // For example, if Doc_S.pdf exists it tries Doc_S_1.pdf, then Doc_S_2.pdf. The suffix
            // replaces the previous one rather than stacking.
            while (File(dir, "$base$EXTENSION").exists()) {
                base = "$PREFIX${stamp}_$index"
                index++
            }
        }
        // Unique names always carry .pdf, since that exact file name is the one checked.
        return if (includeExtension || shouldGenerateUniqueName) "$base$EXTENSION" else base
    }

    private companion object {
        const val PREFIX = "Doc_"
        const val EXTENSION = ".pdf"
    }
}
