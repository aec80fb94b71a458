/*
 * Receives showLoading at the start, then the output path and result.
 */
package compressor

interface CompressCallback {
    fun showLoading()
    fun onCompressed(path: String?, success: Boolean?)
}
