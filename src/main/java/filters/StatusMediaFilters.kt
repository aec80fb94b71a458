package filters

import java.io.File
import java.io.FilenameFilter
import java.util.Locale

private val PHOTO_EXTENSIONS = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif")
private val VIDEO_EXTENSIONS = setOf("mp4", "mkv", "3gp", "3gpp", "webm", "mov", "avi", "m4v", "ts", "flv", "wmv")

private fun String.extensionIn(extensions: Set<String>): Boolean {
    if (startsWith(".")) return false
    val dot = lastIndexOf('.')
    return dot > 0 && substring(dot + 1).lowercase(Locale.ROOT) in extensions
}

/** Accepts photo files by name; hidden entries such as ".nomedia" are left out. */
class PhotoFileFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean = name.extensionIn(PHOTO_EXTENSIONS)
}

/** Accepts video files by name; hidden entries such as ".nomedia" are left out. */
class VideoFileFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean = name.extensionIn(VIDEO_EXTENSIONS)
}

/** Accepts the photos of a status folder. */
class PhotoStatusFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean = name.extensionIn(PHOTO_EXTENSIONS)
}

/** Accepts the videos of a status folder. */
class VideoStatusFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean = name.extensionIn(VIDEO_EXTENSIONS)
}

/** Accepts the photos of the business status folder. */
class DashboardDirections : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean = name.extensionIn(PHOTO_EXTENSIONS)
}
