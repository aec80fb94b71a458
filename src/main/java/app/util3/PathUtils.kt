/*
 * Derives names, parents and storage roots from path strings by cutting at the last slash or dot;
 * only getBasePath asks the system, and only about storage directories.
 */
package app.util3

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.Toast
import java.io.File
import java.util.Locale

/** Path string helpers: names, parents, storage roots and MIME types. */
object PathUtils {
    fun getMimeType(path: String): String {
        // Cutting at the last slash first keeps a dot in a folder name out of the extension:
        // "/a.b/c" gives "" and "/x/Photo.JPG" gives "jpg".
        val extension = path.substringAfterLast('/').substringAfterLast('.', "").lowercase(Locale.ROOT)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
    }

    fun getFilename(path: String): String = path.trimEnd('/').substringAfterLast('/')

    fun getParentPath(path: String): String {
        val trimmed = path.trimEnd('/')
        val parent = trimmed.substringBeforeLast('/', "")
        // Trailing slashes are dropped first, so "/a/b/" gives "/a"; both "/a" and a bare "a"
        // leave nothing before the slash and give "/".
        return if (parent.isEmpty()) "/" else parent
    }

    fun getNormalizedPath(path: String): String = if (path.length > 1) path.trimEnd('/') else path

    fun getBasePath(path: String, context: Context): String {
        val primary = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')
        if (path.startsWith(primary)) return primary
        val secondary = ActivityUtils.getSecondaryStoragePath(context)
        if (secondary.isNotEmpty() && path.startsWith(secondary)) return secondary
        return File(path).toPath().root?.toString() ?: "/"
    }

    fun showToast(context: Context?, messageId: Int) = ActivityUtils.showToast(context, messageId)

    fun showToast(context: Context?, message: String?) = ActivityUtils.showToast(context, message)
}
