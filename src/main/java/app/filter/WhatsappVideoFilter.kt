package app.filter

import java.io.File
import java.io.FilenameFilter
import java.util.Locale

/** Accepts the video files of a WhatsApp statuses folder; hidden entries such as .nomedia are skipped. */
class WhatsappVideoFilter : FilenameFilter {
    override fun accept(dir: File?, filename: String): Boolean {
        if (filename.startsWith(".")) return false
        return filename.substringAfterLast('.', "").lowercase(Locale.ROOT) in extensions
    }

    private companion object {
        val extensions = setOf("mp4", "3gp", "mkv", "webm", "mov", "avi")
    }
}
