package com.beldarex.hiderx.dataclass

/**
 * A picked file in the upload lists: its [path], display [name] and [type] (true for a file,
 * false for a folder entry). Two items are equal when path, name and type are; the selection
 * flag is not part of that.
 */
data class SimpleDataClass(
    var path: String,
    var name: String?,
    var type: Boolean = true
) {
    @set:JvmName("updateSelected")
    var selected: Boolean = false

    fun isSelected(): Boolean = selected

    fun setSelected(value: Boolean) {
        selected = value
    }
}
