package extensions

import android.app.Activity
import android.media.MediaScannerConnection
import app.filemanager.model.FileDirItem
import java.io.File

/**
 * Deletes files from storage. A file that is already gone counts as deleted; a folder is deleted
 * with its contents only when allowDeleteFolder is set. The media store is told about every path
 * removed.
 */
object FileOperations {

    fun deleteFilesWithCallback(
        activity: Activity,
        files: List<FileDirItem>,
        allowDeleteFolder: Boolean,
        callback: ((Boolean) -> Unit)?,
        isFileRecycleBin: Boolean
    ) {
        var allDeleted = true
        val removed = ArrayList<String>()
        for (item in files.toList()) {
            val file = File(item.path)
            val deleted = when {
                !file.exists() -> true
                file.isDirectory && !allowDeleteFolder -> false
                file.isDirectory -> file.deleteRecursively()
                else -> file.delete()
            }
            if (deleted) removed.add(item.path) else allDeleted = false
        }
        if (removed.isNotEmpty()) {
            MediaScannerConnection.scanFile(activity.applicationContext, removed.toTypedArray(), null, null)
        }
        callback?.invoke(allDeleted)
    }

    fun deleteFiles(activity: Activity, files: List<FileDirItem>) {
        deleteFilesWithCallback(activity, files, true, null, false)
    }
}

fun Activity.deleteFiles(
    files: ArrayList<FileDirItem>,
    allowDeleteFolder: Boolean,
    callback: ((Boolean) -> Unit)?,
    isFileRecycleBin: Boolean
) = FileOperations.deleteFilesWithCallback(this, files, allowDeleteFolder, callback, isFileRecycleBin)
