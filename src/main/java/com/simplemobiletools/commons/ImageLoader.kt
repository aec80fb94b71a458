package com.simplemobiletools.commons

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a picture from a path or uri string into an image view, fitted inside it.
 */
object ImageLoader {
    @JvmStatic
    fun load(imageView: ImageView, path: String) {
        Glide.with(imageView).load(path).fitCenter().into(imageView)
    }
}
