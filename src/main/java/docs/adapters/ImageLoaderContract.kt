package docs.adapters

import com.torvefen.docskanner.imageloading.ImageLoadConfig

/**
 * Loads images as a config describes.
 */
interface ImageLoader {
    fun load(config: ImageLoadConfig)
}
