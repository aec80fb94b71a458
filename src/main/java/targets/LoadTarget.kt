package targets

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Receives an image loaded for something other than an ImageView.
 */
interface LoadTarget {
    fun onBitmapLoaded(bitmap: Bitmap)
    fun onBitmapFailed(error: Exception?)
    fun onPrepareLoad(placeholder: Drawable?) {}
}
