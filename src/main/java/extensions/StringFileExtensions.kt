package extensions

import android.webkit.MimeTypeMap
import java.util.Locale

private val imageExtensions = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "svg", "tif", "tiff", "dng")
private val audioExtensions = setOf("mp3", "wav", "wma", "ogg", "m4a", "opus", "flac", "aac", "amr", "mid", "midi", "3ga")
private val videoExtensions = setOf("mp4", "mkv", "webm", "avi", "3gp", "mov", "m4v", "3gpp", "wmv", "flv", "ts")

private fun String.extensionLowercase(): String = substringAfterLast('/').substringAfterLast('.', "").lowercase(Locale.ROOT)

fun String.isImageFile(): Boolean = extensionLowercase() in imageExtensions

fun String.isAudioFile(): Boolean = extensionLowercase() in audioExtensions

fun String.isVideoFile(): Boolean = extensionLowercase() in videoExtensions

/** The MIME type for this path's extension, or an empty string when it is unknown. */
fun String.getMimeType(): String =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionLowercase()).orEmpty()

/** True unless the name is empty or holds a character no file name may contain. */
fun String.isFilenameValid(): Boolean =
    isNotEmpty() && none { it in "/\\\u0000:*?\"<>|" } && this != "." && this != ".."

fun String.toIntValue(): Int = trim().toIntOrNull() ?: 0
