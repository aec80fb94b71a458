package app.ui

import android.content.Context
import android.media.MediaScannerConnection

/**
 * Tells the media scanner about paths that files were hidden from, restored to or moved between,
 * so the gallery drops a hidden file and shows a restored one. Without a context nothing is sent.
 */
class FileChangeListener(context: Context?) {
    private val appContext: Context? = context?.applicationContext

    fun notifyPathChanged(path: String?) {
        val ctx = appContext ?: return
        if (path.isNullOrEmpty()) return
        try {
            MediaScannerConnection.scanFile(ctx, arrayOf(path), null, null)
        } catch (_: Exception) {
        }
    }

    fun updateProgress(path: String?) = notifyPathChanged(path)

    fun onFileRestored(path: String?) = notifyPathChanged(path)

    fun onFileUnhidden(path: String?) = notifyPathChanged(path)

    fun onFileMoved(path: String?) = notifyPathChanged(path)
}
