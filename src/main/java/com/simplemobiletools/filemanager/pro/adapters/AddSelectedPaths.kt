package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileDirItem
import com.simplemobiletools.commons.FileItem

// A single list item replaces the selection; paths of the directories are collected
fun addSelectedPaths(
    listItem: FileItem?,
    selectedItems: ArrayList<FileDirItem>,
    pathss: ArrayList<String>?
): ArrayList<FileDirItem> {
    // A non-null listItem replaces selectedItems entirely.
    val itemsToAdd = listItem?.let { arrayListOf<FileDirItem>(it) } ?: selectedItems
    itemsToAdd.forEach {
        if (it.isDirectory) {
            // When pathss is null no paths are collected, but the items are still returned.
            pathss?.add(it.path)
        }
    }
    return itemsToAdd
}
