/*
 * Holds a file's name, optional path, icon and size text, plus a mutable checked flag; toString
 * prints the label FileDataClass.
 */
package app.model2

import android.graphics.drawable.Drawable

data class FileData(
    var name: String,
    var path: String?,
    var icon: Drawable?,
    var isChecked: Boolean,
    var size: String?
) {
    override fun toString(): String {
        return "FileDataClass(name=$name, path=$path, icon=$icon, isChecked=$isChecked, size=$size)"
    }
}
