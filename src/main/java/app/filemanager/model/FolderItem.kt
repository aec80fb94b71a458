/*
 * Holds the display data for one folder tile. countFiles and fileCount are two views of the same
 * count_files field, and updateCountFiles and updateFolderSize write the same fields as the
 * property setters, so a change through any of them shows in all the others.
 */
package app.filemanager.model

import android.graphics.drawable.Drawable

data class FolderItem(
        val id: Int, val folderName: String, val folderIcon: Int,
        val backgroundColor: Drawable?, val textColor: Int?, var ClickCount: Long,
        val size: Long = 0L, val path: String? = "", var isShortcut: Boolean = false,
        var count_files: Int = 0, val showName: String, var folderSize: String = "") {
    var countFiles: Int
        get() = count_files
        set(value) { count_files = value }

    var fileCount: Int
        get() = count_files
        set(value) { count_files = value }

    /**
     * The JVM name is required because a function called setCountFiles would clash with the
     * generated setter of countFiles; the same applies to setFolderSize.
     */
    @JvmName("updateCountFiles")
    fun setCountFiles(count: Int) {
        count_files = count
    }

    @JvmName("updateFolderSize")
    fun setFolderSize(theNewFolderSize: String) {
        folderSize = theNewFolderSize
    }

    override fun toString(): String {
        return "FolderItem(id=$id, folderName=$folderName, folderIcon=$folderIcon, backgroundColor=$backgroundColor, textColor=$textColor, ClickCount=$ClickCount, size=$size, path=$path, isShortcut=$isShortcut, count_files=$count_files, showName=$showName, folderSize=$folderSize)"
    }
}
