/*
 * Adapts ImageLoadConfig requests to Picasso. load signals start, builds a RequestCreator for URL
 * sources, and applies options in process. It then loads either into an ImageView, with an
 * optional fade, or into callbacks. Callback loads are held in pendingTargets under a unique key
 * until success or failure removes them, since Picasso keeps only a weak reference to targets.
 */
package com.torvefen.docskanner

import com.torvefen.docskanner.imageloading.ImageLoadConfig
import com.torvefen.docskanner.imageloading.cacheKey
import com.torvefen.docskanner.imageloading.hasResize
import com.torvefen.docskanner.imageloading.hasRotation
import com.torvefen.docskanner.imageloading.hasTransformations
import com.torvefen.docskanner.imageloading.isFadeEnabled
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import docs.adapters.ImageLoader
import targets.LoadTarget
import targets.TargetCallbacks
import picasso.PicassoTarget
import picasso.PicassoTransformation
import picasso.fadeInto
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class ImageLoaderImpl(
    private val picasso: Picasso
) : ImageLoader {

    /**
     * Keyed by cache key plus a per-load id, so loads with the same cache key each keep their own
     * entry, and each load removes only its own entry when it finishes.
     */
    private val pendingTargets = ConcurrentHashMap<String, PicassoTarget>()

    /**
     * Makes each entry key unique even when many loads share a cache key.
     */
    private val nextTargetId = AtomicLong()

    override fun load(config: ImageLoadConfig) {
        config.onStart?.invoke()

        // Only URL sources produce a request. For any other source, requestCreator is null and
        // only onStart runs.
        val requestCreator = when (val imageSource = config.source) {
            is ImageLoadConfig.ImageSource.UrlSource -> picasso.load(imageSource.url)
            else -> null
        }

        requestCreator
            ?.process(config)

        // A null requestCreator makes both branches no-ops through the safe call.
        when (val target = config.target) {
            is ImageLoadConfig.ImageTarget.ViewTarget -> requestCreator
                ?.loadIntoView(config, target)

            is ImageLoadConfig.ImageTarget.CallbackTarget -> requestCreator
                ?.loadIntoCallback(config, target)
        }
    }

    /**
     * Each option is applied only when the config asks for it. Its Picasso behaviour, including
     * conflicts such as fit with resize, is left to Picasso.
     */
    private fun RequestCreator.process(config: ImageLoadConfig) {
        if(config.centerCrop) {
            centerCrop()
        }
        if(config.centerInside) {
            centerInside()
        }
        if(config.fit) {
            fit()
        }
        if (config.hasResize) {
            resize(config.width, config.height)
        }
        if (config.hasRotation) {
            rotate(config.rotation)
        }
        config
            .placeholder
            ?.let(::placeholder)
        config
            .error
            ?.let(::error)
        // Each config transformation is wrapped for Picasso, and the whole list is passed in a
        // single transform call.
        if (config.hasTransformations) {
            config
                .transformations
                .map(::PicassoTransformation)
                .let(::transform)
        }
    }

    private fun RequestCreator.loadIntoCallback(
        config: ImageLoadConfig,
        target: ImageLoadConfig.ImageTarget.CallbackTarget,
    ) = into(createTarget(config.cacheKey, target))

    // Keeps a strong reference to the target until the load finishes
    private fun createTarget(key: String, target: ImageLoadConfig.ImageTarget.CallbackTarget): PicassoTarget {
        // A cache key "abc" gives entries such as "abc#1" and "abc#2" for two loads, so one
        // finishing does not drop the other.
        val entryKey = "$key#${nextTargetId.incrementAndGet()}"
        return PicassoTarget(target.target.wrapTarget(entryKey))
            .also { pendingTargets[entryKey] = it }
    }

    private fun RequestCreator.loadIntoView(
        config: ImageLoadConfig,
        target: ImageLoadConfig.ImageTarget.ViewTarget,
    ) {
        if(config.isFadeEnabled) {
            fadeInto(
                requestCreator = this,
                imageView = target.view,
                durationMillis = config.fadeDuration,
                fadeCallback = config.fadeCallback
            )

        } else {
            into(target.view)
        }
    }

    /**
     * Wraps the caller's target so success or failure also removes its pendingTargets entry.
     * onPrepareLoad is forwarded without removal, because the load is still running.
     */
    private fun LoadTarget.wrapTarget(key: String): TargetCallbacks {
        return TargetCallbacks(
            onBitmapLoaded = {
                this.onBitmapLoaded(it)
                pendingTargets.remove(key)
            },
            onBitmapFailed = {
                this.onBitmapFailed(it)
                pendingTargets.remove(key)
            },
            onPrepareLoad = this::onPrepareLoad
        )
    }

}
