package com.beldarex.hiderx.dataclass

/**
 * A file or folder in a listing. For a folder [size] is the total size of its files and
 * [noOfFiles] how many it holds; [updateTimeStamp] is when the entry last changed.
 */
@kotlinx.parcelize.Parcelize
data class FileDataClass(
    var path: String,
    var name: String,
    var size: String?,
    var isFile: Boolean,
    var noOfFiles: Int?,
    var mimeType: String?,
    var isSelected: Boolean = false,
    var updateTimeStamp: Long = 0L
) : android.os.Parcelable {
    var noOfItems: Int?
        get() = noOfFiles
        set(value) { noOfFiles = value }
}
