package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileDirItem as a_2
import com.simplemobiletools.commons.FileItem

// A single list item replaces the selection; paths of the directories are collected
fun addSelectedPaths(
    listItem: FileItem?,
    selectedItems: ArrayList<a_2>,
    pathss: ArrayList<String>?
): ArrayList<a_2> {
    // A non-null listItem replaces selectedItems entirely.
    val itemsToAdd = listItem?.let { arrayListOf<a_2>(it) } ?: selectedItems
    itemsToAdd.forEach {
        if (it.isDirectory) {
            // When pathss is null no paths are collected, but the items are still returned.
            pathss?.add(it.path)
        }
    }
    return itemsToAdd
}
