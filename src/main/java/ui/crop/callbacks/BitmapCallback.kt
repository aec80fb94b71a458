/*
 * Receives a loaded bitmap, or the error that stopped loading, which may be null.
 */
package ui.crop.callbacks

import android.graphics.Bitmap

interface BitmapCallback {
    fun onSuccess(bitmap: Bitmap)
    fun onError(e: Throwable?)
}
