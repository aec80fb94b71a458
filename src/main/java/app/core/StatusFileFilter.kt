package app.core

import java.io.File
import java.io.FilenameFilter
import java.util.Locale

/**
 * Accepts the pictures and videos a messenger keeps as statuses; ".nomedia" and other hidden
 * entries are left out.
 */
class StatusFileFilter : FilenameFilter {

    private val acceptedExtensions = arrayOf("jpg", "jpeg", "png", "webp", "gif", "mp4", "3gp", "mkv")

    override fun accept(dir: File?, filename: String): Boolean {
        if (filename.startsWith(".")) return false
        val extension = filename.substringAfterLast('.', "").lowercase(Locale.ROOT)
        return extension in acceptedExtensions
    }
}
