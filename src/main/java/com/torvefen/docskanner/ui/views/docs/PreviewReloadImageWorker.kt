/*
 * Applies a loaded bitmap to a preview on the main thread, first sizing the image view's height
 * from the bitmap's aspect ratio, then showing the bitmap and updating the loading state.
 */
package com.torvefen.docskanner.ui.views.docs

import android.graphics.Bitmap
import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewReloadImageWorker(
    private val bitmap: Bitmap?,
    private val preview: Preview,
) {

    suspend fun run() {
        withContext(Dispatchers.Main) {

            val width: Int = bitmap?.width ?: 0
            val height: Int = bitmap?.height ?: 0

            if (width > 0 && height > 0) {
                preview.setAspectRatio(width.toFloat() / height)

                // Height is view width divided by ratio, so a 200-wide view showing a 400x200
                // bitmap (ratio 2) gets height 100; a null or empty bitmap skips resizing but is
                // still set.
                if (preview.getAspectRatio() > 0) {
                    val layoutParams: ViewGroup.LayoutParams = preview.getBinding().imageView.layoutParams

                    layoutParams.height = (preview.getBinding().imageView.width / preview.getAspectRatio()).toInt()

                    preview.getBinding().imageView.layoutParams = layoutParams
                }
            }

            preview.getBinding().imageView.setImageBitmap(bitmap)
            preview.updateLoadingState()
        }
    }
}
