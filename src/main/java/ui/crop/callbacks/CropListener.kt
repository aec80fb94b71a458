/*
 * Reports a crop's outcome: success with no value, or a non-null error.
 */
package ui.crop.callbacks

interface CropListener {
    fun onSuccess()
    fun onError(e: Throwable)
}
