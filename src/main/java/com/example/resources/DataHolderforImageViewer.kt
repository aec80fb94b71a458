package com.example.resources

/**
 * The image paths handed to the image viewer. A list passed in as an ArrayList is kept as is,
 * so edits made through [images] are seen by whoever passed it.
 */
object DataHolderforImageViewer {
    @JvmStatic
    var images: ArrayList<String>? = null

    private fun store(list: List<String>?) {
        images = when (list) {
            null -> null
            is ArrayList<String> -> list
            else -> ArrayList(list)
        }
    }

    @JvmStatic
    fun getList(): ArrayList<String>? = images

    @JvmStatic
    fun setList(list: List<String>?) = store(list)

    fun setImages(list: List<String>?) = store(list)

    @JvmStatic
    fun setImageList(list: List<String>?) = store(list)

    @JvmStatic
    fun setImagePathList(list: List<String>?) = store(list)

    @JvmStatic
    fun setImagePaths(list: List<String>?) = store(list)

    @JvmStatic
    fun setSelectedSource(list: List<String>?) = store(list)
}
