/*
 * Holds three lambdas for a load's outcome: loaded bitmap, failure, and placeholder while
 * preparing.
 */
package targets

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

class TargetCallbacks(
    val onBitmapLoaded: (Bitmap) -> Unit,
    val onBitmapFailed: (Exception?) -> Unit,
    val onPrepareLoad: (Drawable?) -> Unit
)
