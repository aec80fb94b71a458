/*
 * restrictedFolderOf is the shared test. isRestrictedPath, hasPathAccess and isPathWritable each
 * branch on it, and needsSafAccess is true only for a restricted path with no matching write
 * grant.
 */
package helpers

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import java.io.File

/**
 * Storage access checks. From Android 11 the Android/data and Android/obb folders can only be
 * reached through a document tree the user granted; everything else goes through plain files.
 */
object DocumentFileUtils {
    private val restrictedFolders = listOf("Android/data", "Android/obb")

    private fun restrictedFolderOf(path: String): String? {
        // Before Android 11 no folder counts as restricted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return null
        val root = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')
        // Paths under the primary storage root become relative to it. Other paths drop their first
        // two segments, so /storage/ABCD-1234/Android/data/x becomes Android/data/x.
        val relative = when {
            path.startsWith("$root/") -> path.removePrefix("$root/")
            else -> path.split('/').dropWhile { it.isEmpty() }.drop(2).joinToString("/")
        }
        // Matches the folder itself or anything under it, so Android/database does not match.
        return restrictedFolders.firstOrNull { relative == it || relative.startsWith("$it/") }
    }

    @JvmStatic
    fun isRestrictedPath(context: Context, path: String): Boolean = restrictedFolderOf(path) != null

    @JvmStatic
    fun hasPathAccess(context: Context, path: String): Boolean {
        val folder = restrictedFolderOf(path)
        if (folder == null) {
            val file = File(path)
            // A file that does not exist yet still passes when its folder is readable.
            return file.canRead() || file.parentFile?.canRead() == true
        }
        // The folder is encoded, so Android/data is looked for as Android%2Fdata inside each
        // granted URI string.
        val encoded = Uri.encode(folder)
        return context.contentResolver.persistedUriPermissions.any { permission ->
            permission.isWritePermission && permission.uri.toString().contains(encoded)
        }
    }

    @JvmStatic
    fun isPathWritable(context: Context, path: String): Boolean {
        if (isRestrictedPath(context, path)) return hasPathAccess(context, path)
        val file = File(path)
        return if (file.exists()) file.canWrite() else file.parentFile?.canWrite() == true
    }

    @JvmStatic
    fun needsSafAccess(context: Context, path: String): Boolean =
        isRestrictedPath(context, path) && !hasPathAccess(context, path)
}
