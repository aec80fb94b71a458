/*
 * Helpers for views and media: a table from dotted file extensions to MIME types, visibility
 * shortcuts, image loading through Glide, and a one-shot layout callback.
 */
package app.media3

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Keys include the leading dot and are case sensitive, so ".JPG" or "jpg" find nothing.
 */
val MIME_TYPES = hashMapOf(
    ".txt" to "text/plain",
    ".html" to "text/html",
    ".css" to "text/css",
    ".js" to "text/javascript",
    ".csv" to "text/csv",

    ".png" to "image/png",
    ".jpg" to "image/jpeg",
    ".jpeg" to "image/jpeg",
    ".gif" to "image/gif",
    ".bmp" to "image/bmp",
    ".webp" to "image/webp",

    ".3gp" to "video/3gpp",
    ".3g2" to "video/3gpp2",
    ".avi" to "video/x-msvideo",
    ".flv" to "video/x-flv",
    ".h264" to "video/h264",
    ".mkv" to "video/x-matroska",
    ".mov" to "video/quicktime",
    ".mp4" to "video/mp4",
    ".m4v" to "video/x-m4v",
    ".mpg" to "video/mpeg",
    ".mpeg" to "video/mpeg",
    ".mpe" to "video/mpeg",
    ".mp2" to "video/mpeg",
    ".mpv" to "video/mpeg",
    ".m2v" to "video/mpeg",
    ".ogv" to "video/ogg",
    ".qt" to "video/quicktime",
    ".webm" to "video/webm",
    ".wmv" to "video/x-ms-wmv",
    ".asf" to "video/x-ms-asf",
    ".vob" to "video/dvd",
    ".ts" to "video/mp2t",
    ".mxf" to "application/mxf",

    ".mp3" to "audio/mpeg",
    ".wav" to "audio/wav",
    ".ogg" to "audio/ogg",
    ".flac" to "audio/flac",
    ".aac" to "audio/aac",
    ".m4a" to "audio/mp4",

    ".pdf" to "application/pdf",
    ".doc" to "application/msword",
    ".docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
    ".xls" to "application/vnd.ms-excel",
    ".xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
    ".ppt" to "application/vnd.ms-powerpoint",
    ".pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",

    ".zip" to "application/zip",
    ".rar" to "application/x-rar-compressed",
    ".7z" to "application/x-7z-compressed",
    ".apk" to "application/vnd.android.package-archive"
)

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisible(isVisible: Boolean) {
    if (isVisible) show()
    else hide()
}

/**
 * Returns null for an extension not in the table; ".mp4" gives "video/mp4".
 */
fun getMimeType(fileExt: String) = MIME_TYPES[fileExt]

/**
 * Only VISIBLE counts; INVISIBLE and GONE both give false.
 */
fun View.isVisible() = visibility == View.VISIBLE

/**
 * Does nothing when the view or its context is null; a thumbnail at 5% of full size is requested
 * first, and the placeholder shows until loading ends. Exceptions thrown while starting the load
 * are swallowed.
 */
fun loadImage(imageView: ImageView?, image: String?) {
    try {
        imageView?.context?.let {
            Glide.with(it).load(image)
                .thumbnail(0.05f)
                .placeholder(com.example.resources.R.drawable.a0)
                .into(imageView)
        }
    } catch (e: Exception) {

    }
}

/**
 * Runs the callback once, at the next global layout: the listener removes itself before calling
 * it, so later layouts don't call it again.
 */
fun View.doOnLayout(callback: () -> Unit) {
    this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            this@doOnLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}
