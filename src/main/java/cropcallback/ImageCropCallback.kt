/*
 * Bridges saved-image events: onImageSaved passes the saved path on to onImageCropped.
 */
package cropcallback

import callbacks.ImageSavedCallback

interface ImageCropCallback : ImageSavedCallback {
    fun onImageCropped(filepath: String?)

    override fun onImageSaved(path: String) = onImageCropped(path)
}
