/*
 * Groups dataList by folder through model.fetchFoldersForItems, gives each folder both counts
 * equal to its item count, and stores the non-null lists in model.hashMapForFoldersData, replacing
 * any earlier entry for that folder.
 */
package com.simplemobiletools.filemanager.pro.helpers

import com.simplemobiletools.commons.FileItem

internal class GroupZipFolders(private val model: DataViewModel, private val dataList:ArrayList<FileItem>) {
    suspend fun execute() {
        // Results accumulate in model.hashMapForFoldersData and are not published here.
        val folderWithItems = model.fetchFoldersForItems(dataList)
        for(folderX in folderWithItems.keys.toTypedArray()){
            val itemsX = folderWithItems[folderX]
            folderX.parentAllTotalDirs = itemsX?.size ?: 0
            folderX.parentDirsFilesCount = itemsX?.size ?: 0
            if (itemsX != null) {
                model.hashMapForFoldersData[folderX] = itemsX
            }
        }
    }
}
