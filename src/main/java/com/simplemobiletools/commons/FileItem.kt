package com.simplemobiletools.commons

import android.net.Uri
import android.webkit.MimeTypeMap
import extensions.getParentPath
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

typealias ListItem = FileItem
typealias FileDirItem = FileItem

/**
 * One row of a file list: a file, a folder or an installed app.
 *
 * [mimeType] may hold only the top-level type ("image", "video"); when it is blank the full type in
 * [fullMimeType] is used, and [loadDetails] falls back to the type of the file extension.
 * [contentUri] is the MediaStore uri of the row when one is known; [uri] falls back to the path.
 */
class FileItem(
    var path: String,
    var name: String = "",
    var isDirectory: Boolean = false,
    children: Int = 0,
    var size: Long = 0L,
    var modified: Long = 0L,
    var isHidden: Boolean = false,
    var documentUri: Uri? = null,
    var fullMimeType: String = "",
    mimeType: String? = "",
    var contentUri: String? = null,
    var isNew: Boolean = false,
    var drawableResId: Int? = null,
    var mediaInfo: MediaInfo? = null,
    var isHeader: Boolean = false,
    var isSystemApp: Boolean = false,
    var isApp: Boolean = false,
    dateModified: Long? = null,
    var formattedDate: String = "",
    var mediaStoreId: Long = 0L,
) : Comparable<FileItem> {

    var mimeType: String? = mimeType
        get() = if (field.isNullOrBlank() && fullMimeType.isNotBlank()) fullMimeType else field

    @set:JvmName("childrenCountValue")
    var childrenCount: Int = children

    @set:JvmName("mediaCountValue")
    var mediaCount: Int = children
    var isSelected: Boolean = false
    var isShortcut: Boolean = false
    var dateModified: Long = dateModified ?: modified
    var imageModel: Any? = drawableResId

    var parentAllTotalDirs: Int
        get() = childrenCount
        set(value) { childrenCount = value }

    var parentDirsFilesCount: Int
        get() = mediaCount
        set(value) { mediaCount = value }

    val children: Int get() = childrenCount
    val fileName: String get() = name
    val fullPath: String get() = path

    @get:JvmName("filePathValue")
    val filePath: String get() = path
    val fileSize: Long get() = size
    val lastModified: Long get() = modified
    val uri: String get() = contentUri?.takeIf { it.isNotBlank() } ?: path
    val selectionKey: Int get() = path.hashCode()
    val recentSortKey: Long get() = -dateModified
    val imageSource: Any? get() = imageModel
    val thumbnailUri: String? get() = contentUri?.takeIf { it.isNotBlank() }
    val extension: String get() = if (isDirectory) "" else name.substringAfterLast('.', "").lowercase(Locale.ROOT)
    val isImage: Boolean get() = mimeType?.startsWith("image") == true
    val isVideo: Boolean get() = mimeType?.startsWith("video") == true
    val isApk: Boolean get() = path.endsWith(".apk", true)

    fun getFilePath(): String = path

    fun getParentPath(): String = path.getParentPath()

    fun isChecked(): Boolean = isSelected

    fun setChecked(checked: Boolean) {
        isSelected = checked
    }

    fun setChildCount(count: Int) {
        childrenCount = count
    }

    fun setChildrenCount(count: Int) {
        childrenCount = count
    }

    fun setFileCount(count: Int) {
        mediaCount = count
    }

    fun setMediaCount(count: Int) {
        mediaCount = count
    }

    fun sortKey(): String = name.lowercase(Locale.getDefault())

    /**
     * Fills what the constructor left blank: the name from the path, the MIME type from the
     * extension, the day label from the modification time, the hidden flag from a leading dot, and
     * for a folder with no count yet, the number of its entries.
     */
    fun loadDetails() {
        if (name.isBlank()) name = path.trimEnd('/').substringAfterLast('/')
        if (!isHidden) isHidden = name.startsWith(".")
        if (!isDirectory && mimeType.isNullOrBlank()) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                ?: if (isApk) APK_MIME_TYPE else ""
        }
        if (formattedDate.isBlank() && dateModified > 0L) {
            formattedDate = SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(Date(dateModified))
        }
        if (isDirectory && childrenCount == 0 && !path.startsWith("content://")) {
            childrenCount = File(path).list()?.size ?: 0
            mediaCount = childrenCount
        }
        if (imageModel == null && thumbnailUri != null && (isImage || isVideo)) imageModel = thumbnailUri
    }

    fun prepare() = loadDetails()

    fun initialize() = loadDetails()

    fun initDetails() = loadDetails()

    fun loadMetadata() = loadDetails()

    val modifiedAt: Long get() = modified

    override fun compareTo(other: FileItem): Int = when {
        isDirectory && !other.isDirectory -> -1
        !isDirectory && other.isDirectory -> 1
        else -> sortKey().compareTo(other.sortKey())
    }

    override fun equals(other: Any?): Boolean = other is FileItem && other.path == path

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String =
        "FileItem(path=$path, name=$name, isDirectory=$isDirectory, children=$childrenCount, size=$size, modified=$modified, mimeType=$mimeType)"

    companion object {
        const val APK_MIME_TYPE = "application/vnd.android.package-archive"
        const val DATE_PATTERN = "yyyy-MM-dd"

        var sortMode = 0

        @JvmName("updateSortMode")
        fun setSortMode(mode: Int) {
            sortMode = mode
        }
    }
}
