/*
 * Describes an image request and derives from it the key under which its result can be cached.
 * cacheKey joins the source URL with markers for resize, rotation, crop mode and each
 * transformation key, so requests that differ in any of these get different keys. The fit,
 * placeholder, error and fade settings leave the key unchanged.
 */
package com.torvefen.docskanner.imageloading

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import targets.LoadTarget

/**
 * One image request: where the image comes from, where it goes and how it is shaped on the way.
 */
class ImageLoadConfig(
    val source: ImageSource,
    val target: ImageTarget,
    val onStart: (() -> Unit)? = null,
    val centerCrop: Boolean = false,
    val centerInside: Boolean = false,
    val fit: Boolean = false,
    val width: Int = 0,
    val height: Int = 0,
    val rotation: Float = 0f,
    @DrawableRes val placeholder: Int? = null,
    @DrawableRes val error: Int? = null,
    val transformations: List<ImageTransformation> = emptyList(),
    val fadeDuration: Long = 0L,
    val fadeCallback: (() -> Unit)? = null
) {

    sealed class ImageSource {
        class UrlSource(val url: String) : ImageSource()
    }

    sealed class ImageTarget {
        class ViewTarget(val view: ImageView) : ImageTarget()
        class CallbackTarget(val target: LoadTarget) : ImageTarget()
    }

    /**
     * A change made to the loaded bitmap; [key] tells cached results of different changes apart.
     */
    interface ImageTransformation {
        val key: String
        fun transform(source: Bitmap): Bitmap
    }
}

typealias ImageTransformation = ImageLoadConfig.ImageTransformation

val ImageLoadConfig.cacheKey: String
    get() {
        // The when is exhaustive over the sealed source, so adding a source type makes this fail
        // to compile until it gets a case.
        val from = when (val s = source) {
            is ImageLoadConfig.ImageSource.UrlSource -> s.url
        }
        return buildString {
            append(from)
            // Example: url a.jpg with width 200, height 0, rotation 90 and centerCrop gives
            // a.jpg|size=200x0|rot=90.0|crop, while zero width and height add nothing.
            if (hasResize) append("|size=").append(width).append('x').append(height)
            if (hasRotation) append("|rot=").append(rotation)
            if (centerCrop) append("|crop")
            if (centerInside) append("|inside")
            transformations.forEach { append('|').append(it.key) }
        }
    }

val ImageLoadConfig.hasResize: Boolean get() = width > 0 || height > 0

val ImageLoadConfig.hasRotation: Boolean get() = rotation != 0f

val ImageLoadConfig.hasTransformations: Boolean get() = transformations.isNotEmpty()

val ImageLoadConfig.isFadeEnabled: Boolean get() = fadeDuration > 0L
