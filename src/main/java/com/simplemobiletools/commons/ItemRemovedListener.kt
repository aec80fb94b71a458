package com.simplemobiletools.commons

/**
 * Told when the file shown at [index] of a pager was deleted or moved to the trash.
 */
interface ItemRemovedListener {
    fun onItemRemoved(path: String, index: Int)
}
