package helpers

import android.content.Context
import android.media.MediaScannerConnection
import com.simplemobiletools.commons.FileItem
import java.io.File

object FileActionUtils {
    /**
     * Deletes the item's file; a folder goes with its contents only when [allowDeleteFolder] is
     * set. The callback gets whether the item is gone.
     */
    @JvmStatic
    fun deleteFileItem(context: Context, item: FileItem, allowDeleteFolder: Boolean, callback: (deleted: Boolean) -> Unit) {
        val file = File(item.path)
        val deleted = when {
            !file.exists() -> true
            file.isDirectory && !allowDeleteFolder -> false
            else -> file.deleteRecursively()
        }
        if (deleted) MediaScannerConnection.scanFile(context.applicationContext, arrayOf(file.absolutePath), null, null)
        callback(deleted)
    }
}
