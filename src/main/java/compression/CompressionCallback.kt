/*
 * Declares a start notification and a finish notification carrying path and flag.
 */
package compression

interface CompressionCallback {
    fun onCompressionStarted()
    fun onCompressionFinished(compressedPath: String?, compressedUri: Boolean?)
}
