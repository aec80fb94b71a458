package compression

/**
 * What a compression run reports: it started, then the output path, with whether it finished.
 */
interface AnalyticsHelper2 {
    fun onCompressionStarted()
    fun onFileCompressed(filePath: String?, isComplete: Boolean?)
}
