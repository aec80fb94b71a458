/*
 * Callback taking a list position and a delete flag for one duplicate entry.
 */
package com.simplemobiletools.filemanager.pro

interface DuplicateItemSelected {
    fun duplicateFile(pos: Int, delete: Boolean)
}
