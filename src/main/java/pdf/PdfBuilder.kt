package pdf

/**
 * Options for turning images into a PDF, one page per image.
 */
class PdfBuilder {

    var imagePaths: List<String> = emptyList()
        private set
    var fileName: String = ""
        private set
    var pageSize: String = "A4"
        private set
    var orientation: Int = ORIENTATION_PORTRAIT
        private set
    var marginSize: Int = 0
        private set
    var paddingLeft = 0
        private set
    var paddingTop = 0
        private set
    var paddingRight = 0
        private set
    var paddingBottom = 0
        private set
    var scaleType: String = SCALE_MAINTAIN_ASPECT_RATIO
        private set
    var watermark: String? = null
        private set
    var isPasswordProtected: Boolean = false
        private set
    var filePassword: String? = null
        private set
    var ownerPassword: String? = null
        private set
    var quality: Int = -1
        private set

    fun setImagePaths(paths: List<String>) = apply { imagePaths = ArrayList(paths) }

    fun setFileName(name: String) = apply { fileName = name }

    fun setPageSize(size: String) = apply { pageSize = size }

    fun setOrientation(value: Int) = apply { orientation = value }

    fun setMarginSize(size: String) = apply { marginSize = size.trim().toIntOrNull() ?: 0 }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) = apply {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
    }

    fun setScaleType(type: String) = apply { scaleType = type }

    fun setWatermark(text: String?) = apply { watermark = text }

    fun setPasswordProtected(protected: Boolean) = apply { isPasswordProtected = protected }

    fun setFilePassword(password: String?) = apply { filePassword = password }

    fun setOwnerPassword(password: String?) = apply { ownerPassword = password }

    fun setQuality(value: Int) = apply { quality = value }

    /**
     * Page width and height in PostScript points (1/72 inch) for [pageSize] and [orientation].
     */
    fun pageDimensions(): Pair<Int, Int> {
        val (w, h) = PAGE_SIZES[pageSize.uppercase()] ?: PAGE_SIZES.getValue("A4")
        return if (orientation == ORIENTATION_LANDSCAPE) h to w else w to h
    }

    companion object {
        const val ORIENTATION_PORTRAIT = 0
        const val ORIENTATION_LANDSCAPE = 1
        const val SCALE_MAINTAIN_ASPECT_RATIO = "maintain_aspect_ratio"
        const val SCALE_STRETCH = "stretch_image"

        private val PAGE_SIZES = mapOf(
            "A3" to (842 to 1191),
            "A4" to (595 to 842),
            "A5" to (420 to 595),
            "LETTER" to (612 to 792),
            "LEGAL" to (612 to 1008)
        )
    }
}
