/*
 * Takes a Glide bitmap load for a cross-promotion banner. A loaded bitmap goes into the image
 * view. A failed load hides that view and shows the fallback layout.
 */
package com.torvefen.docskanner.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.resources.RoundCornerImageView

internal class BannerImageTarget(
    private val bannerImage: RoundCornerImageView?,
    private val frameBdoty: LinearLayout?
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        bannerImage?.setImageBitmap(resource)
    }

    /**
     * Nothing is released here, so the image view keeps the last bitmap set on it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        bannerImage?.visibility = View.GONE
        frameBdoty?.visibility= View.VISIBLE

    }
}
