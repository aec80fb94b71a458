package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.simplemobiletools.filemanager.pro.R

/**
 * Placeholder pictures for file thumbnails, keyed by kind: "image", "video", "audio", "pdf",
 * "document", "apk", "zip", "folder" and "file" for anything else.
 */
object ConfigHelper {

    const val KEY_IMAGE = "image"
    const val KEY_VIDEO = "video"
    const val KEY_AUDIO = "audio"
    const val KEY_PDF = "pdf"
    const val KEY_DOCUMENT = "document"
    const val KEY_APK = "apk"
    const val KEY_ZIP = "zip"
    const val KEY_FOLDER = "folder"
    const val KEY_FILE = "file"

    fun getPlaceHolders(context: Context): HashMap<String, Drawable> {
        val resources = linkedMapOf(
            KEY_IMAGE to R.drawable.ic_file_image,
            KEY_VIDEO to R.drawable.ic_file_video,
            KEY_AUDIO to R.drawable.ic_file_audio,
            KEY_PDF to R.drawable.ic_file_pdf,
            KEY_DOCUMENT to R.drawable.ic_file_document,
            KEY_APK to R.drawable.ic_file_apk,
            KEY_ZIP to R.drawable.ic_zip,
            KEY_FOLDER to R.drawable.ic_file_folder,
            KEY_FILE to R.drawable.ic_file_default
        )
        val placeHolders = HashMap<String, Drawable>()
        for ((key, resId) in resources) {
            ContextCompat.getDrawable(context, resId)?.let { placeHolders[key] = it }
        }
        return placeHolders
    }

    /** The placeholder key for a file of the given path and MIME type. */
    fun placeHolderKey(path: String, mimeType: String?): String {
        val mime = mimeType.orEmpty()
        val extension = path.substringAfterLast('.', "").lowercase()
        return when {
            mime.startsWith("image") -> KEY_IMAGE
            mime.startsWith("video") -> KEY_VIDEO
            mime.startsWith("audio") -> KEY_AUDIO
            mime == "application/pdf" || extension == "pdf" -> KEY_PDF
            extension == "apk" -> KEY_APK
            extension in setOf("zip", "rar", "7z", "tar", "gz") -> KEY_ZIP
            mime.startsWith("text") || extension in setOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt") -> KEY_DOCUMENT
            else -> KEY_FILE
        }
    }
}
