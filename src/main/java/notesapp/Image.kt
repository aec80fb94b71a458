/*
 * Holds background image metadata, and ImageKt joins its url and thumbnail to a base URL.
 */
package notesapp

import androidx.annotation.Keep

@Keep
data class Image(
    var itemIndex: Int = 0,
    var id: String? = null,
    var name: String? = null,
    var url: String? = null,
    var thumbnail: String? = null,
    var isPremium: Boolean = false,
    var adType: String? = null,
    var isNew: Boolean = false,
    var isDark: Boolean = false
)
