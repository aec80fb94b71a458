/*
 * Category record kept intact under code shrinking by @Keep; every field is mutable and defaults
 * to zero, null or false.
 */
package notesapp

import androidx.annotation.Keep

@Keep
data class Category(
    var categoryIndex: Int = 0,
    var categoryID: String? = null,
    var categoryName: String? = null,
    var icon: String? = null,
    var isPremium: Boolean = false,
    var adType: String? = null,
    var isNew: Boolean = false,
    var images: List<Image>? = null
)
