package app.core

import java.io.File
import java.io.FilenameFilter
import java.util.Locale

/**
 * Accepts the photos and videos of a status folder; folders, hidden files such as ".nomedia" and
 * other file types are left out.
 */
class StatusFileFilter : FilenameFilter {
    fun accept(file: File): Boolean {
        if (!file.isFile || file.name.startsWith(".")) return false
        return file.extension.lowercase(Locale.ROOT) in acceptedExtensions
    }

    override fun accept(dir: File?, name: String): Boolean = accept(File(dir, name))

    private companion object {
        val acceptedExtensions = setOf("jpg", "jpeg", "png", "gif", "webp", "mp4", "mkv", "3gp", "webm", "mov")
    }
}
