package notesapp

import androidx.annotation.Keep

/**
 * The note background catalogue: the base address the image paths are relative to, and the
 * categories of images.
 */
@Keep
data class CategoryData(
    var imageBaseUrl: String? = null,
    var categories: List<Category>? = null
)
