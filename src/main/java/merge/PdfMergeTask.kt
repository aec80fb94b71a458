package merge

import com.itextpdf.text.Document
import com.itextpdf.text.pdf.PdfCopy
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.PdfEncryptor
import pdf.PdfOutputFolder
import java.io.File
import java.io.FileOutputStream

/**
 * Merges the given PDFs, in the order given, into [fileName].pdf ([defaultName].pdf when that is
 * blank) in the app's documents folder. The result has the sum of the sources' pages; with
 * [isPasswordProtected] it asks for [password] when opened. A source that cannot be read, such
 * as a locked one, fails the whole merge and nothing is left behind.
 */
class PdfMergeTask(
    private val fileName: String,
    private val defaultName: String?,
    private val isPasswordProtected: Boolean,
    private val password: String?,
    private val listener: MergeResultListener?,
    private val ownerPassword: String
) {

    fun execute(vararg paths: String?): Job = CoroutineScope(Dispatchers.Main).launch {
        val output = withContext(Dispatchers.IO) { runCatching { merge(paths.filterNotNull()) }.getOrNull() }
        listener?.onMergeResult(output != null, output?.absolutePath)
    }

    fun merge(paths: List<String>): File {
        require(paths.isNotEmpty()) { "Nothing to merge" }
        val output = PdfOutputFolder.uniqueFile(PdfOutputFolder.get(), fileName.ifBlank { defaultName.orEmpty() })
        val document = Document()
        try {
            FileOutputStream(output).use { stream ->
                val copy = PdfCopy(document, stream)
                if (isPasswordProtected && !password.isNullOrEmpty()) {
                    copy.setEncryption(
                        password.toByteArray(),
                        PdfEncryptor.ownerPasswordBytes(ownerPassword),
                        PdfWriter.ALLOW_PRINTING or PdfWriter.ALLOW_COPY,
                        PdfWriter.ENCRYPTION_AES_128
                    )
                }
                document.open()
                for (path in paths) {
                    val reader = PdfReader(path)
                    try {
                        for (page in 1..reader.numberOfPages) copy.addPage(copy.getImportedPage(reader, page))
                        copy.freeReader(reader)
                    } finally {
                        reader.close()
                    }
                }
                document.close()
            }
        } catch (e: Exception) {
            output.delete()
            throw e
        }
        return output
    }
}
