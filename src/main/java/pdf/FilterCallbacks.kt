package pdf

/**
 * What a PDF generation reports back: it started, and it ended with the written file's path or a
 * failure.
 */
interface FilterCallbacks {
    fun onLoadingStarted()
    fun onFileSaved(success: Boolean, path: String?)
}
