package filters

import java.io.File
import java.io.FileFilter
import java.util.Locale

/**
 * Accepts folders and files that are neither photos, videos, audio nor documents. Hidden entries
 * are skipped.
 */
class OthersFileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        if (file.isHidden || file.name.startsWith(".")) return false
        if (file.isDirectory) return true
        val ext = file.extension.lowercase(Locale.ROOT)
        return ext !in MEDIA && ext !in DocumentsFileFilter.EXTENSIONS
    }

    companion object {
        val MEDIA = setOf(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "mp4", "mkv", "mov", "avi", "wmv", "3gp", "webm",
            "mp3", "wav", "aac", "m4a", "ogg", "flac", "amr", "opus"
        )
    }
}
