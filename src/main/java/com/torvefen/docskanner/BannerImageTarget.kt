/*
 * Puts the downloaded cross-promotion bitmap into the image view when the load succeeds. When the
 * load fails, it hides that view and shows the fallback layout instead, but only while the owning
 * activity is still alive.
 */
package com.torvefen.docskanner

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.resources.ThemeUtils
import com.ixrovel.crosspromotion.ui.RoundRectCornerImageView

internal class BannerImageTarget(
        private val activity: BaseParentActivityScanDoc,
        private val imageView: RoundRectCornerImageView?,
        private val fallbackView: LinearLayout?
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        imageView?.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // No-op
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // This check leaves the views of a finished activity untouched.
        if (ThemeUtils.isActivityAlive(activity)) {
            imageView?.visibility = View.GONE
            fallbackView?.visibility = View.VISIBLE
        }
    }
}
