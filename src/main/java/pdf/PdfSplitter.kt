package pdf

import android.content.Context
import android.widget.Toast
import com.itextpdf.text.Document
import com.itextpdf.text.pdf.PdfCopy
import com.itextpdf.text.pdf.PdfReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Splits a PDF by a pattern such as "1,3-5,8": each comma-separated part becomes one file holding
 * that page or that range of pages, in the source's folder. A pattern that is empty, has anything
 * but page numbers, dashes and commas, a reversed range or a page past the end is refused with a
 * message and yields no files.
 */
class PdfSplitter(private val context: Context?) {

    class InvalidPatternException(message: String) : IllegalArgumentException(message)

    suspend fun split(path: String?, pattern: String): ArrayList<String> = withContext(Dispatchers.IO) {
        val result = ArrayList<String>()
        if (path.isNullOrEmpty() || !File(path).exists()) return@withContext result
        var reader: PdfReader? = null
        try {
            reader = PdfReader(path)
            val ranges = parsePattern(pattern, reader.numberOfPages)
            val source = File(path)
            val baseName = source.nameWithoutExtension
            val folder = source.parentFile ?: PdfOutputFolder.get()
            for (range in ranges) {
                val suffix = if (range.first == range.last) "${range.first}" else "${range.first}-${range.last}"
                val output = PdfOutputFolder.uniqueFile(folder, "${baseName}_$suffix")
                copyPages(reader, range, output)
                result.add(output.absolutePath)
            }
        } catch (e: InvalidPatternException) {
            showMessage(e.message ?: INVALID_PATTERN)
            result.forEach { File(it).delete() }
            result.clear()
        } catch (e: Exception) {
            showMessage(e.message ?: SPLIT_FAILED)
            result.forEach { File(it).delete() }
            result.clear()
        } finally {
            reader?.close()
        }
        result
    }

    private fun copyPages(reader: PdfReader, range: IntRange, output: File) {
        val document = Document()
        FileOutputStream(output).use { stream ->
            val copy = PdfCopy(document, stream)
            document.open()
            for (page in range) copy.addPage(copy.getImportedPage(reader, page))
            document.close()
            copy.close()
        }
    }

    private suspend fun showMessage(message: String) {
        val ctx = context ?: return
        withContext(Dispatchers.Main) { Toast.makeText(ctx, message, Toast.LENGTH_LONG).show() }
    }

    companion object {
        private const val INVALID_PATTERN = "Invalid split pattern"
        private const val SPLIT_FAILED = "Could not split the PDF"
        private val PART = Regex("""^(\d+)(?:-(\d+))?$""")

        /**
         * Page ranges, 1-based, in the order written. Blank parts between commas (as in a
         * trailing comma) are skipped.
         */
        fun parsePattern(pattern: String, pageCount: Int): List<IntRange> {
            val parts = pattern.split(',').map { it.trim() }.filter { it.isNotEmpty() }
            if (parts.isEmpty()) throw InvalidPatternException(INVALID_PATTERN)
            return parts.map { part ->
                val match = PART.matchEntire(part.replace(" ", ""))
                    ?: throw InvalidPatternException("$INVALID_PATTERN: $part")
                val start = match.groupValues[1].toInt()
                val end = match.groupValues[2].takeIf { it.isNotEmpty() }?.toInt() ?: start
                if (start < 1 || end < start || end > pageCount) {
                    throw InvalidPatternException("$INVALID_PATTERN: $part")
                }
                start..end
            }
        }
    }
}
