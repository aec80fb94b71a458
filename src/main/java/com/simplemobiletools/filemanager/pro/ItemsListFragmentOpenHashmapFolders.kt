/*
 * Adds the collected items, then sets the flag allowing exit from hashmap view.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem

fun ItemsListFragment.finishOpenHashmapFolders(tempList: ArrayList<FileItem>){
    addItems(tempList, true)
    canExitFromHashMap = true
}
