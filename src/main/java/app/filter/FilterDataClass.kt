/*
 * One filter row: its filter, label, thumbnail drawable, free flag and pixel height.
 */
package app.filter

import com.velvodor.fenster.VideoFilter

data class FilterDataClass(
    val filter: VideoFilter,
    val title: String,
    val img: Int,
    var isSelected: Boolean,
    var isFree: Boolean,
    val itemHeight: Int
)
