/*
 * Loads an image from a URI off the main thread, scaled down to about screen size and turned
 * upright by its EXIF orientation. It then hands the bitmap, or null on any failure, to onLoaded
 * on the main thread.
 */
package ui.crop.tasks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.view.View
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageLoadTask(
    private val uri: Uri,
    private val targetView: View,
    private val onLoaded: (Bitmap?) -> Unit
) {

    /**
     * The display's longer side is the target size. Decoding runs on the IO dispatcher, exceptions
     * become null, and the returned Job is the handle for cancelling.
     */
    fun start(): Job = CoroutineScope(Dispatchers.Main).launch {
        val maxSide = maxOf(targetView.resources.displayMetrics.widthPixels, targetView.resources.displayMetrics.heightPixels)
        val bitmap = withContext(Dispatchers.IO) { runCatching { decode(maxSide) }.getOrNull() }
        onLoaded(bitmap)
    }

    private fun decode(maxSide: Int): Bitmap? {
        val resolver = targetView.context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // Doubles the sample size while the halved longer side still reaches maxSide. For a
        // 4000x3000 image on a screen whose longer side is 1080: 4000/2 is 2000, which reaches
        // 1080, so sample becomes 2; 4000/4 is 1000, which is too small, so the image decodes at
        // 2000x1500.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2
        val bitmap = resolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return null
        // The stream is opened again because each earlier decode consumed its own. An unreadable
        // orientation counts as no rotation.
        val rotation = resolver.openInputStream(uri)?.use {
            when (ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
        } ?: 0f
        if (rotation == 0f) return bitmap
        val matrix = Matrix().apply { postRotate(rotation) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
