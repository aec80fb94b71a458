package com.simplemobiletools.filemanager.pro

import android.app.Activity
import android.media.MediaScannerConnection
import android.webkit.MimeTypeMap
import app.filemanager.model.FileDirItem
import extensions.showErrorToast
import java.io.File

/**
 * Copies or moves files into the destination folder, which is made when missing. A name already
 * taken there gets a "(n)" suffix. Hidden files are skipped unless copyHidden is set, and with
 * copyPhotoVideoOnly only photos and videos go. A move renames when it can and otherwise copies and
 * deletes the original. The work runs on a background thread and the callback gets the
 * destination on the main thread; when an item fails, a toast says so instead and the callback
 * does not run.
 */
fun Activity.copyMoveFilesTo(
    files: ArrayList<FileDirItem>,
    source: String,
    destination: String,
    isCopyOperation: Boolean,
    copyPhotoVideoOnly: Boolean,
    copyHidden: Boolean,
    callback: (destinationPath: String) -> Unit,
    keepLastModified: Boolean
) {
    val items = files.toList()
    Thread {
        val targetDir = File(destination)
        targetDir.mkdirs()
        val scanned = ArrayList<String>()
        var failed = false
        for (item in items) {
            val file = File(item.path)
            if (!file.exists()) continue
            if (!copyHidden && file.name.startsWith(".")) continue
            if (copyPhotoVideoOnly && !file.isDirectory && !item.isPhotoOrVideo()) continue
            val target = uniqueTarget(targetDir, file.name)
            val done = if (isCopyOperation) {
                if (copyPhotoVideoOnly && file.isDirectory) copyMediaTo(file, target, keepLastModified) else copyTo(file, target, keepLastModified)
            } else {
                file.renameTo(target) || (copyTo(file, target, keepLastModified) && file.deleteRecursively())
            }
            if (done) {
                scanned.add(target.absolutePath)
                if (!isCopyOperation) scanned.add(file.absolutePath)
            } else {
                failed = true
            }
        }
        if (scanned.isNotEmpty()) {
            MediaScannerConnection.scanFile(applicationContext, scanned.toTypedArray(), null, null)
        }
        runOnUiThread { if (failed) showErrorToast(R.string.copy_move_failed) else callback(destination) }
    }.start()
}

private fun FileDirItem.isPhotoOrVideo(): Boolean = isPhotoOrVideoPath(path)

private fun isPhotoOrVideoPath(path: String): Boolean {
    val extension = path.substringAfterLast('.', "").lowercase()
    val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension).orEmpty()
    return mime.startsWith("image") || mime.startsWith("video")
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

private fun copyTo(source: File, target: File, keepLastModified: Boolean): Boolean = try {
    if (source.isDirectory) source.copyRecursively(target) else source.copyTo(target)
    if (keepLastModified) target.setLastModified(source.lastModified())
    true
} catch (e: Exception) {
    target.deleteRecursively()
    false
}

private fun copyMediaTo(source: File, target: File, keepLastModified: Boolean): Boolean {
    var ok = true
    source.walkTopDown().filter { it.isFile && isPhotoOrVideoPath(it.path) }.forEach {
        ok = copyTo(it, File(target, it.relativeTo(source).path), keepLastModified) && ok
    }
    return ok
}
