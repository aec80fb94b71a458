/*
 * Mutable holder of an image's nullable name, data string, Uri and checked flag; toString prints
 * the label ImageDataClass.
 */
package app.model2

import android.net.Uri

data class ImageData(
    var name: String?,
    var data: String?,
    var imageUri: Uri?,
    var isChecked: Boolean?
) {
    override fun toString(): String {
        return "ImageDataClass(name=$name, data=$data, imageUri=$imageUri, isChecked=$isChecked)"
    }
}
