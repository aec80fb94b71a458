/*
 * Holds one scanned APK file's path, name, sizes and selection flag.
 */
package app.alterel

data class ApkItem(
    var path: String,
    var name: String = "",
    var size: Long = 0,
    val mModified: Long = 0,
    var isSelected: Boolean = true,
    var sizeInFormat: String
)
