package app.files

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Copies a document a content Uri points at into the app's cache, so it can be read as a File.
 */
class DocumentLoader(private val context: Context) {

    fun displayName(uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }

    fun load(uri: Uri): File? {
        if (uri.scheme == "file") return uri.path?.let(::File)
        val name = displayName(uri)?.substringAfterLast('/')?.takeUnless { it.isEmpty() || it == "." || it == ".." }
            ?: "document_${System.currentTimeMillis()}"
        val target = File(context.cacheDir, name)
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return target
    }
}
