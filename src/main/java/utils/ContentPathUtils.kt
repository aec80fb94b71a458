package utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import java.util.Locale

object ContentPathUtils {
    /**
     * The MIME type of [uri]: asked of the content resolver for content URIs, otherwise taken
     * from the file extension; null when neither knows it.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            runCatching { context.contentResolver.getType(uri) }.getOrNull()?.let { return it }
        }
        val name = uri.lastPathSegment ?: uri.toString()
        val extension = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
        if (extension.isEmpty()) return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context?, messageRes: Int) {
        if (context == null) return
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
