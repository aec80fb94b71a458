/*
 * Receives the saved JPEG path and the captured frame, either of which may be null.
 */
package screenshot

import android.graphics.Bitmap

interface ScreenshotCallback {
    fun onScreenshotSaved(path: String?, bitmap: Bitmap?)
}
