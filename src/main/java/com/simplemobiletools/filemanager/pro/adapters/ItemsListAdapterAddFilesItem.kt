/*
 * Uses listItem alone, in a new list, when it is non-null, otherwise items; each directory's path
 * is appended to folders if folders is given, and the chosen list is returned.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.FileDirItem

suspend fun ItemsListAdapter.addFilesItem(listItem: FileItem?, items: ArrayList<FileDirItem>, folders: ArrayList<String>?):ArrayList<FileDirItem> {
  var localItems = items
    listItem?.let { localItems = arrayListOf<FileDirItem>(it) }


    localItems.forEach {
        if (it.isDirectory) {
            folders?.add(it.path)
        } }
    return  localItems
}
