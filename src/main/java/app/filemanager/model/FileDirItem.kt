/*
 * Models one file or folder entry and orders entries by a single global sort bit mask.
 * compareItems, which also backs compareTo, puts directories before files. It then compares by one
 * key chosen from sortMode and flips the sign for descending order. getSortedLabel reads the same
 * bits to pick a matching display label. Each context-taking method checks for a document path
 * first, then for a content URI when scoped storage is supported, and otherwise falls back to
 * java.io.File.
 */
package app.filemanager.model

import android.content.Context
import android.net.Uri
import app.filemanager.helpers.NaturalOrderComparator
import com.example.resources.isScopedStorageSupported as isSafEnabled
import app.filemanager.extensions.countFiles
import app.filemanager.extensions.findDocumentFile
import app.filemanager.extensions.formatDate
import app.filemanager.extensions.formatDuration
import util.formatSize
import app.filemanager.extensions.getAbsolutePath
import app.filemanager.extensions.getDateText
import app.filemanager.extensions.getDirectChildrenCount
import app.filemanager.extensions.getDocumentFile
import app.filemanager.extensions.getDuration
import app.filemanager.extensions.getLastModified
import extensions.getMimeType
import app.filemanager.extensions.getRealPath
import app.filemanager.extensions.getResolution
import app.filemanager.extensions.getTotalSize
import extensions.getTotalSize
import app.filemanager.extensions.isDocumentPath
import java.io.File
import java.util.Locale

class FileDirItem(
        var path: String,
        var name: String = "",
        var isDirectory: Boolean = false,
        var childCount: Int = 0,
        var size: Long = 0L,
        val modified: Long = 0,
        var isHidden: Boolean = false,
        val originalPath: String = "",
        val dateAdded: Long = 0L) : Comparable<FileDirItem> {

    /**
     * sortMode is shared by every instance, so set it before sorting; changing it during a sort
     * makes comparisons inconsistent.
     */
    companion object {
        // Bit flags: 1 name, 2 modified, 4 size, 0x10 extension, 0x400 descending, 0x8000 natural name order
        var sortMode = 0
    }

    val mimeType get() = path.getMimeType()
    /**
     * A directory's "extension" is its whole name, and a file without a dot gets "", so "a.tar.gz"
     * yields "gz" and "README" yields "".
     */
    val extension get() = if (isDirectory) name else path.substringAfterLast('.', "")

    /**
     * The key priority is name (1), then size (4), then modified (2); if none of these bits is
     * set, the extension decides, even when bit 0x10 is clear.
     */
    fun compareItems(other: FileDirItem): Int {
        var result = when {
            // These early returns skip the descending flip below, so directories stay ahead of
            // files in both directions.
            isDirectory && !other.isDirectory -> return -1
            !isDirectory && other.isDirectory -> return 1
            else -> when {
                sortMode and 1 != 0 -> when {
                    // Natural ordering applies only together with the name bit, and both names are
                    // lowercased with the default locale first.
                    sortMode and 0x8000 != 0 -> NaturalOrderComparator().compare(name.lowercase(Locale.getDefault()), other.name.lowercase(Locale.getDefault()))
                    else -> name.lowercase(Locale.getDefault()).compareTo(other.name.lowercase(Locale.getDefault()))
                }
                sortMode and 4 != 0 -> when {
                    // An explicit three-way result avoids turning a Long difference into an Int.
                    size == other.size -> 0
                    size > other.size -> 1
                    else -> -1
                }
                sortMode and 2 != 0 -> when {
                    modified == other.modified -> 0
                    modified > other.modified -> 1
                    else -> -1
                }
                else -> extension.lowercase(Locale.getDefault()).compareTo(other.extension.lowercase(Locale.getDefault()))
            }
        }

        // For example, sortMode 0x402 with modified 10 against 20 gives -1, which the flip turns
        // into 1, putting newer entries first.
        if (sortMode and 0x400 != 0) {
            result *= -1
        }

        return result
    }

    override fun compareTo(other: FileDirItem) = compareItems(other)

    fun getAbsolutePath(context: Context) = context.getAbsolutePath(path)

    fun getRealPath(context: Context): String = context.getRealPath(path)

    fun getSortedLabel(context: Context, todayLabel: String?, yesterdayLabel: String?): String {
        // Label priority differs from compareItems: size wins over modified, then extension only
        // when 0x10 is set, else the name. With bits 1 and 4 both set, items sort by name but are
        // labelled by size.
        return if (sortMode and 4 != 0) {
            size.formatSize()
        } else if (sortMode and 2 != 0) {
            modified.formatDate(context, todayLabel, yesterdayLabel)
        } else if (sortMode and 0x10 != 0)
            extension.lowercase(Locale.getDefault())
        else
            name
    }

    fun getItemCount(context: Context, countHidden: Boolean): Int {
        // For document paths, only direct children are counted, and a missing document file gives
        // 0.
        if (context.isDocumentPath(path)) {
            var count = 0
            val documentFile = context.getDocumentFile(path)
            // When countHidden is false, entries whose names start with a dot are left out.
            documentFile?.listFiles()?.filter { if (!countHidden) !it.name!!.startsWith(".") else true }
                    .also { count += (it?.size ?: 0) }
            return count
        }
        return File(path).getDirectChildrenCount(countHidden)
    }

    fun getDurationText(context: Context): String? {
        return context.getDuration(path)?.formatDuration()
    }

    fun getLastModified(context: Context): Long {
        // A missing document file gives 0, and File.lastModified also returns 0 for a file that
        // does not exist.
        if (context.isDocumentPath(path))
            return context.findDocumentFile(path)?.lastModified() ?: 0
        return when {
            isSafEnabled() && path.startsWith("content://") -> context.getLastModified(path)
            else -> File(path).lastModified()
        }
    }

    fun getResolution(context: Context) = context.getResolution(path)

    fun getDateText(context: Context) = context.getDateText(path)

    fun getFileCount(context: Context, countHidden: Boolean) = when {
        (context.isDocumentPath(path)) -> {
            // A document file that cannot be resolved counts as 0 files.
            context.getDocumentFile(path)?.countFiles(countHidden) ?: 0
        }
        else -> {
            File(path).countFiles(countHidden)
        }
    }

    fun getTotalSize(context: Context, countHiddenItems: Boolean): Long {
        return when {
            context.isDocumentPath(path) -> context.getDocumentFile(path)?.getTotalSize(countHiddenItems) ?: 0L
            // For content URIs, the size is the stream's available() value; a null stream or any
            // exception gives 0.
            isSafEnabled() && path.startsWith("content://") -> {
                try {
                    // use closes the stream even if available() throws.
                    context.contentResolver.openInputStream(Uri.parse(path))?.use { it.available().toLong() }
                            ?: 0L
                } catch (e: Exception) {
                    0L
                }
            }
            else -> File(path).getTotalSize(countHiddenItems)
        }
    }

    override fun toString(): String {
        return "FileDirItem(path=$path, name=$name, isDirectory=$isDirectory, children=$childCount, size=$size, modified=$modified)"
    }
}
