/*
 * Receives the path of an image once it has been saved.
 */
package callbacks

fun interface ImageSavedCallback {
    fun onImageSaved(path: String)
}
