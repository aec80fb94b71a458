/*
 * onPreExecute and onPostExecute run on the main thread around doInBackground. The callback
 * therefore hears about the start first, then gets targetPath with the result of
 * PdfCompressor.compressOrCopy.
 */
package compression

import android.os.AsyncTask

/**
 * Compresses [sourcePath] into [targetPath] off the main thread and reports to [callback] on it.
 */
@Suppress("DEPRECATION")
class CompressTask(
    private val sourcePath: String?,
    private val targetPath: String,
    private val level: Int,
    private val callback: AnalyticsHelper2?
) : AsyncTask<Void, Void, Boolean>() {

    @Deprecated("AsyncTask")
    override fun onPreExecute() {
        callback?.onCompressionStarted()
    }

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Void?): Boolean {
        // A null source returns false without touching targetPath.
        val source = sourcePath ?: return false
        return PdfCompressor.compressOrCopy(source, targetPath, level)
    }

    @Deprecated("AsyncTask")
    override fun onPostExecute(result: Boolean) {
        callback?.onFileCompressed(targetPath, result)
    }
}
