package app.filemanager

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import androidx.core.content.FileProvider
import app.filemanager.model.FileDirItem
import com.simplemobiletools.commons.ThemeUtils
import extensions.getMimeType
import java.io.File

/**
 * File actions of the image viewer: sharing through the app's FileProvider, deleting, and setting
 * files aside in the app's Trash folder.
 */
object FileOperations {

    /**
     * Copies the files into the Trash folder, or moves them there with [toMove]. A file that no
     * longer exists has nothing left to set aside and is skipped. With [shouldAct] the media store
     * is told about every path touched. [callback] gets false when any file failed.
     */
    fun copyFiles(
        activity: Activity,
        files: List<FileDirItem>,
        toMove: Boolean,
        callback: (Boolean) -> Unit,
        shouldAct: Boolean
    ) {
        val items = files.toList()
        Thread {
            val trashDir = ThemeUtils.getTrashDir(activity)
            var success = trashDir.isNotEmpty()
            val touched = ArrayList<String>()
            if (success) {
                for (item in items) {
                    val source = File(item.path)
                    if (!source.exists()) continue
                    val target = uniqueTarget(File(trashDir), source.name)
                    val done = try {
                        if (toMove && source.renameTo(target)) {
                            true
                        } else {
                            if (source.isDirectory) source.copyRecursively(target) else source.copyTo(target)
                            target.setLastModified(source.lastModified())
                            !toMove || source.deleteRecursively()
                        }
                    } catch (e: Exception) {
                        false
                    }
                    if (done) {
                        touched.add(target.path)
                        if (toMove) touched.add(source.path)
                    } else {
                        success = false
                    }
                }
            }
            if (shouldAct && touched.isNotEmpty()) {
                MediaScannerConnection.scanFile(activity.applicationContext, touched.toTypedArray(), null, null)
            }
            callback(success)
        }.start()
    }

    /** Deletes the files and folders with their contents, and tells the media store. */
    fun deleteFiles(activity: Activity, files: List<FileDirItem>) {
        val removed = ArrayList<String>()
        for (item in files.toList()) {
            val file = File(item.path)
            if (!file.exists()) continue
            if (file.deleteRecursively()) removed.add(item.path)
        }
        if (removed.isNotEmpty()) {
            MediaScannerConnection.scanFile(activity.applicationContext, removed.toTypedArray(), null, null)
        }
    }

    /** Opens the share sheet for the files that exist, as content Uris of [authority]. */
    fun shareFiles(activity: Activity, paths: List<String>, authority: String) {
        val uris = ArrayList<Uri>()
        for (path in paths) {
            val file = File(path)
            if (!file.exists()) continue
            try {
                uris.add(FileProvider.getUriForFile(activity, authority, file))
            } catch (e: IllegalArgumentException) {
            }
        }
        if (uris.isEmpty()) return

        val mimeTypes = paths.map { it.getMimeType() }.distinct()
        val type = when {
            mimeTypes.size == 1 && mimeTypes[0].isNotEmpty() -> mimeTypes[0]
            mimeTypes.all { it.isNotEmpty() } && mimeTypes.map { it.substringBefore('/') }.distinct().size == 1 ->
                "${mimeTypes[0].substringBefore('/')}/*"
            else -> "*/*"
        }
        val intent = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        intent.type = type
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun uniqueTarget(dir: File, name: String): File {
        var target = File(dir, name)
        var index = 1
        val base = name.substringBeforeLast('.', name)
        val ext = name.substringAfterLast('.', "")
        while (target.exists()) {
            target = File(dir, if (ext.isEmpty()) "$base($index)" else "$base($index).$ext")
            index++
        }
        return target
    }
}
