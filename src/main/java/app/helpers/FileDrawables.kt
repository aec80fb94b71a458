/*
 * Maps file extensions to type icons. A table groups extensions under a drawable resource, and
 * getFileDrawables loads each resource once and stores that same Drawable object under every
 * extension of its group.
 */
package app.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.simplemobiletools.filemanager.pro.R

private val FILE_ICONS = linkedMapOf(
    R.drawable.ic_file_image to listOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif", "svg"),
    R.drawable.ic_file_video to listOf("mp4", "mkv", "3gp", "3gpp", "webm", "mov", "avi", "m4v", "ts", "flv", "wmv"),
    R.drawable.ic_file_audio to listOf("mp3", "m4a", "aac", "wav", "ogg", "oga", "opus", "flac", "amr", "wma", "mid", "midi"),
    R.drawable.ic_file_pdf to listOf("pdf"),
    R.drawable.ic_file_document to listOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "odt", "ods", "odp", "csv", "xml", "json", "html", "htm"),
    R.drawable.ic_file_apk to listOf("apk", "xapk", "apks"),
    R.drawable.ic_zip to listOf("zip", "rar", "7z", "tar", "gz", "bz2", "xz", "jar")
)

/** The icon of each known file extension (lowercase, without the dot). */
fun Context.getFileDrawables(): HashMap<String, Drawable> {
    val drawables = HashMap<String, Drawable>()
    for ((resId, extensions) in FILE_ICONS) {
        // If a resource fails to load, its whole group is skipped, so those extensions get no
        // entry and a lookup returns null.
        val drawable = ContextCompat.getDrawable(this, resId) ?: continue
        extensions.forEach { drawables[it] = drawable }
    }
    return drawables
}
