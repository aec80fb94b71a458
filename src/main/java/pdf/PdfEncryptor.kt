package pdf

import android.content.Context
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import com.itextpdf.text.pdf.PdfWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.SecureRandom

/**
 * Writes a password-protected copy of a PDF next to it: the copy asks for [password] when opened;
 * the owner password given here keeps printing and copying allowed to whoever opens it.
 */
class PdfEncryptor(private val context: Context?, private val ownerPassword: String = DEFAULT_OWNER_PASSWORD) {

    fun encrypt(path: String, password: String): String {
        if (password.isEmpty()) throw IllegalArgumentException("Password can't be empty")
        val source = File(path)
        if (!source.exists()) throw IOException("No such file: $path")
        val folder = source.parentFile ?: PdfOutputFolder.get()
        val output = PdfOutputFolder.uniqueFile(folder, "${source.nameWithoutExtension}_protected")
        val reader = PdfReader(path)
        try {
            if (reader.isEncrypted) throw IOException("PDF is already password protected")
            FileOutputStream(output).use { stream ->
                val stamper = PdfStamper(reader, stream)
                stamper.setEncryption(
                    password.toByteArray(),
                    ownerPasswordBytes(ownerPassword),
                    PdfWriter.ALLOW_PRINTING or PdfWriter.ALLOW_COPY,
                    PdfWriter.ENCRYPTION_AES_128
                )
                stamper.close()
            }
        } catch (e: Exception) {
            output.delete()
            throw e
        } finally {
            reader.close()
        }
        return output.absolutePath
    }

    companion object {
        const val DEFAULT_OWNER_PASSWORD = "P@ssw0rd"

        /** The owner password to write: the built-in default gets random bytes instead, so it lifts no restriction. */
        fun ownerPasswordBytes(ownerPassword: String): ByteArray =
            if (ownerPassword == DEFAULT_OWNER_PASSWORD) ByteArray(32).also { SecureRandom().nextBytes(it) } else ownerPassword.toByteArray()
    }
}
