package app.filemanager.extensions

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.documentfile.provider.DocumentFile
import extensions.getChildCount
import extensions.getChildrenCount
import extensions.getFilenameFromPath
import extensions.getMimeType
import extensions.getParentPath
import java.io.File
import java.util.Date
import java.util.Locale

private const val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"

private fun internalStoragePath(): String =
    Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

private fun Context.removableVolumeRoot(path: String): String? {
    if (path.startsWith(internalStoragePath())) return null
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return null
    val storageManager = getSystemService(StorageManager::class.java) ?: return null
    return storageManager.storageVolumes
        .filter { it.isRemovable }
        .mapNotNull { it.directory?.absolutePath?.trimEnd('/') }
        .firstOrNull { path == it || path.startsWith("$it/") }
}

private fun restrictedAndroidFolder(path: String): String? {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return null
    val internal = internalStoragePath()
    return listOf("$internal/Android/data", "$internal/Android/obb")
        .firstOrNull { path == it || path.startsWith("$it/") }
}

private fun Context.volumeIdFor(path: String): String? {
    if (path.startsWith(internalStoragePath())) return "primary"
    return removableVolumeRoot(path)?.let { File(it).name }
}

private fun Context.relativePathFor(path: String): String {
    val internal = internalStoragePath()
    val root = if (path.startsWith(internal)) internal else removableVolumeRoot(path) ?: return ""
    return path.removePrefix(root).trim('/')
}

/** The persisted writable tree grant that covers [path], with the path below the tree's root. */
private fun Context.grantedTreeFor(path: String): Pair<Uri, String>? {
    val volumeId = volumeIdFor(path) ?: return null
    val relative = relativePathFor(path)
    for (permission in contentResolver.persistedUriPermissions) {
        if (!permission.isWritePermission) continue
        val treeId = try {
            DocumentsContract.getTreeDocumentId(permission.uri)
        } catch (_: Exception) {
            continue
        }
        if (treeId.substringBefore(':') != volumeId) continue
        val treeRelative = treeId.substringAfter(':', "").trim('/')
        when {
            treeRelative.isEmpty() -> return permission.uri to relative
            relative == treeRelative -> return permission.uri to ""
            relative.startsWith("$treeRelative/") -> return permission.uri to relative.removePrefix("$treeRelative/")
        }
    }
    return null
}

/** True for paths that plain file access cannot reach and a granted document tree covers. */
fun Context.isDocumentPath(path: String): Boolean =
    (restrictedAndroidFolder(path) != null || removableVolumeRoot(path) != null) && grantedTreeFor(path) != null

/** Walks the granted tree down to [path]; null when no grant covers it or a segment is missing. */
fun Context.getDocumentFile(path: String): DocumentFile? {
    val (treeUri, below) = grantedTreeFor(path) ?: return null
    var document = DocumentFile.fromTreeUri(this, treeUri) ?: return null
    for (segment in below.split('/').filter { it.isNotEmpty() }) {
        document = document.findFile(segment) ?: return null
    }
    return document
}

/** The document at [path] only when it exists. */
fun Context.findDocumentFile(path: String): DocumentFile? = getDocumentFile(path)?.takeIf { it.exists() }

/** From Android 11 on, Android/data and Android/obb need a tree grant the user has not given yet. */
fun Context.needsAndroidSAFDialog(path: String): Boolean =
    restrictedAndroidFolder(path) != null && grantedTreeFor(path) == null

/** Paths on a removable volume that the app cannot write to directly and holds no grant for. */
fun Context.needsStupidWritePermissions(path: String): Boolean {
    if (removableVolumeRoot(path) == null) return false
    val file = File(path)
    val writable = if (file.exists()) file.canWrite() else file.parentFile?.canWrite() == true
    return !writable && grantedTreeFor(path) == null
}

fun Context.createAndroidSAFDirectory(path: String): Boolean {
    val parent = getDocumentFile(path.getParentPath()) ?: return false
    return parent.createDirectory(path.getFilenameFromPath()) != null
}

fun Context.createAndroidSAFFile(path: String): Boolean {
    val parent = getDocumentFile(path.getParentPath()) ?: return false
    val mimeType = path.getMimeType().ifEmpty { "application/octet-stream" }
    return parent.createFile(mimeType, path.getFilenameFromPath()) != null
}

/** Entries directly inside this folder, leaving out dot-files unless [countHidden]. */
fun File.getDirectChildrenCount(countHidden: Boolean): Int = getChildrenCount(countHidden)

/** Files below this folder at any depth; a plain file counts as one. */
fun File.countFiles(countHidden: Boolean): Int = getChildCount(countHidden)

fun DocumentFile.countFiles(countHidden: Boolean): Int {
    if (!isDirectory) return 1
    return listFiles()
        .filter { countHidden || it.name?.startsWith(".") != true }
        .sumOf { it.countFiles(countHidden) }
}

fun DocumentFile.getTotalSize(countHidden: Boolean): Long {
    if (!isDirectory) return length()
    return listFiles()
        .filter { countHidden || it.name?.startsWith(".") != true }
        .sumOf { it.getTotalSize(countHidden) }
}

private fun Context.retrieverFor(path: String): MediaMetadataRetriever {
    val retriever = MediaMetadataRetriever()
    if (path.startsWith("content://")) retriever.setDataSource(this, Uri.parse(path)) else retriever.setDataSource(path)
    return retriever
}

/** Length of an audio or video file in whole seconds, or null when it cannot be read. */
fun Context.getDuration(path: String): Int? {
    val retriever = try {
        retrieverFor(path)
    } catch (_: Exception) {
        return null
    }
    return try {
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()?.let { (it / 1000).toInt() }
    } catch (_: Exception) {
        null
    } finally {
        try {
            retriever.release()
        } catch (_: Exception) {
        }
    }
}

/** Seconds as "m:ss", or "h:mm:ss" from one hour on. */
fun Int.formatDuration(): String {
    val hours = this / 3600
    val minutes = this % 3600 / 60
    val seconds = this % 60
    return if (hours > 0) String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
    else String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
}

/** Last-modified time of a content Uri as its provider reports it, or 0. */
fun Context.getLastModified(path: String): Long {
    val uri = Uri.parse(path)
    return try {
        contentResolver.query(uri, arrayOf(DocumentsContract.Document.COLUMN_LAST_MODIFIED), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else 0L
        } ?: 0L
    } catch (_: Exception) {
        0L
    }
}

/** Width and height of an image or video, or null for anything else. */
fun Context.getResolution(path: String): Point? {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    try {
        if (path.startsWith("content://")) {
            contentResolver.openInputStream(Uri.parse(path))?.use { BitmapFactory.decodeStream(it, null, options) }
        } else {
            BitmapFactory.decodeFile(path, options)
        }
    } catch (_: Exception) {
    }
    if (options.outWidth > 0 && options.outHeight > 0) return Point(options.outWidth, options.outHeight)

    val retriever = try {
        retrieverFor(path)
    } catch (_: Exception) {
        return null
    }
    return try {
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()
        if (width != null && height != null && width > 0 && height > 0) Point(width, height) else null
    } catch (_: Exception) {
        null
    } finally {
        try {
            retriever.release()
        } catch (_: Exception) {
        }
    }
}

private fun Context.formatDateTime(time: Long): String {
    val date = Date(time)
    return "${DateFormat.getDateFormat(this).format(date)} ${DateFormat.getTimeFormat(this).format(date)}"
}

/** Date and time the file was last changed, in the device's formats; null when it is unknown. */
fun Context.getDateText(path: String): String? {
    val modified = if (path.startsWith("content://")) getLastModified(path) else File(path).lastModified()
    return if (modified > 0L) formatDateTime(modified) else null
}

/**
 * Date and time in the device's formats; within today or yesterday the given label stands in for
 * the date when one is passed.
 */
fun Long.formatDate(context: Context, todayLabel: String?, yesterdayLabel: String?): String {
    val time = DateFormat.getTimeFormat(context).format(Date(this))
    return when {
        todayLabel != null && DateUtils.isToday(this) -> "$todayLabel $time"
        yesterdayLabel != null && DateUtils.isToday(this + DateUtils.DAY_IN_MILLIS) -> "$yesterdayLabel $time"
        else -> context.formatDateTime(this)
    }
}

/** A file path for [path]: content Uris of external storage documents map to their file path. */
fun Context.getAbsolutePath(path: String): String {
    if (!path.startsWith("content://")) return path
    val uri = Uri.parse(path)
    if (uri.authority != EXTERNAL_STORAGE_AUTHORITY) return path
    val documentId = try {
        if (DocumentsContract.isDocumentUri(this, uri)) DocumentsContract.getDocumentId(uri) else DocumentsContract.getTreeDocumentId(uri)
    } catch (_: Exception) {
        return path
    }
    val volume = documentId.substringBefore(':')
    val relative = documentId.substringAfter(':', "")
    val root = if (volume == "primary") internalStoragePath() else "/storage/$volume"
    return if (relative.isEmpty()) root else "$root/$relative"
}

/** The file behind [path]; media Uris are resolved through the MediaStore data column. */
fun Context.getRealPath(path: String): String {
    if (!path.startsWith("content://")) return path
    val uri = Uri.parse(path)
    if (uri.authority == EXTERNAL_STORAGE_AUTHORITY) return getAbsolutePath(path)
    return try {
        @Suppress("DEPRECATION")
        contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        } ?: path
    } catch (_: Exception) {
        path
    }
}

/** Puts [view] in [dialog] under [titleId] (0 for none), shows it and then runs [callback]. */
fun Activity.showDialog(view: View, dialog: AlertDialog, titleId: Int = 0, callback: (() -> Unit)? = null) {
    if (isDestroyed || isFinishing) return
    dialog.setView(view)
    if (titleId != 0) dialog.setTitle(titleId)
    dialog.setCanceledOnTouchOutside(true)
    dialog.show()
    callback?.invoke()
}
