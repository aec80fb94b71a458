/*
 * Reads an image file's pixel size and related file facts without loading its pixels; missing or
 * undecodable files give null or zero instead of an error.
 */
package app.core

import android.content.Context
import android.graphics.BitmapFactory
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Reads what the doc views show about an image or PDF file without decoding it.
 */
class FileMetadataProvider(private val context: Context) {

    fun imageSize(file: File): Pair<Int, Int>? {
        if (!file.exists()) return null
        // inJustDecodeBounds parses only the header into outWidth and outHeight, which stay
        // non-positive for files that are not decodable images.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, options)
        return if (options.outWidth > 0 && options.outHeight > 0) options.outWidth to options.outHeight else null
    }

    /**
     * e.g. 1200x800 gives 1.5; 0f when no size is known.
     */
    fun aspectRatio(file: File): Float = imageSize(file)?.let { (w, h) -> w.toFloat() / h } ?: 0f

    fun mimeType(file: File): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())

    fun size(file: File): Long = if (file.exists()) file.length() else 0L

    fun lastModified(file: File): Long = if (file.exists()) file.lastModified() else 0L

    /**
     * A path-prefix test; a null external files dir counts as no match.
     */
    fun isInAppStorage(file: File): Boolean =
        file.absolutePath.startsWith(context.filesDir.absolutePath) ||
            context.getExternalFilesDir(null)?.let { file.absolutePath.startsWith(it.absolutePath) } == true
}
