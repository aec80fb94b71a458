/*
 * Maps a category and file name to filesDir/note_bg/<category>/<fileName>. getFileInCategoryDir
 * also creates the directory before a write, while the OnlyPath variant only builds the path.
 */
@file:JvmName("ImageDownloadWorkerKt")

package notesapp

import android.content.Context

import java.io.File

fun Context.getFileInCategoryDir(category: String, fileName: String): File {
    val categoryDir = File(filesDir, "note_bg/$category")
    if (!categoryDir.exists()) {
        categoryDir.mkdirs()
    }
    return File(categoryDir, fileName)
}

fun Context.getFileInCategoryDirOnlyPath(category: String, fileName: String): File {
    val categoryDir = File(filesDir, "note_bg/$category")
    return File(categoryDir, fileName)
}
