/*
 * Turns a File into the FileItem the lists use, and exposes folder size and child counts with
 * hidden entries counted or not as the caller asks.
 */
package helpers

import android.content.Context
import com.simplemobiletools.commons.FileItem
import extensions.getChildCount
import extensions.getSize
import java.io.File

object FileUtils {
    @JvmStatic
    fun getTotalSize(file: File, countHidden: Boolean): Long = file.getSize(countHidden)

    @JvmStatic
    fun getFileCount(file: File, countHidden: Boolean): Int = file.getChildCount(countHidden)

    /**
     * For a folder, children counts direct entries (0 if listing fails) and size includes hidden
     * files. A leading dot marks the item hidden.
     */
    @JvmStatic
    fun toFileItem(file: File, context: Context): FileItem = FileItem(
        path = file.absolutePath,
        name = file.name,
        isDirectory = file.isDirectory,
        children = if (file.isDirectory) file.list()?.size ?: 0 else 0,
        size = if (file.isDirectory) file.getSize(true) else file.length(),
        modified = file.lastModified(),
        isHidden = file.name.startsWith(".")
    ).apply { loadDetails() }
}
