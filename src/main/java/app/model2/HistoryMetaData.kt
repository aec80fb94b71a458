/*
 * Mutable data holder whose eight fields are all nullable; equality and hashing are generated from
 * all eight.
 */
package app.model2

import android.graphics.drawable.Drawable

data class HistoryMetaData(
    var path: String?,
    var name: String?,
    var imageUri: String?,
    var icon: Drawable?,
    var type: String?,
    var size: String?,
    var isChecked: Boolean?,
    var lastModified: Long?
)
