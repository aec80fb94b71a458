package app.core

import android.content.Context
import android.media.MediaScannerConnection
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Adds a newly written file to the media store so galleries and players list it.
 */
class MediaScannerHelper(context: Context) {
    private val appContext = context.applicationContext

    fun scanFile(path: String?, onScanned: ((String?) -> Unit)? = null) {
        if (path.isNullOrEmpty() || !File(path).exists()) {
            onScanned?.invoke(null)
            return
        }
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(path).extension.lowercase())
        MediaScannerConnection.scanFile(appContext, arrayOf(path), mime?.let { arrayOf(it) }) { scannedPath, _ ->
            onScanned?.invoke(scannedPath)
        }
    }
}
