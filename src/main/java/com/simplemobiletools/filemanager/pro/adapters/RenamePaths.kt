/*
 * Maps each FileDirItem to its path, returning a new list in the same order.
 */
package com.simplemobiletools.filemanager.pro.adapters

import app.filemanager.model.FileDirItem

internal fun renameSelectedItems(fileDirItems: ArrayList<FileDirItem>): ArrayList<String> {
    return fileDirItems.asSequence().map { it.path }.toCollection(ArrayList())
}
