/*
 * Groups the given items by folder, records each folder's item count on the folder and adds
 * entries with non-null lists to the shared hashMapForFoldersData. It publishes nothing, so these
 * entries stay in that map until a publish step swaps it out.
 */
package com.simplemobiletools.filemanager.pro.helpers

import com.simplemobiletools.commons.FileItem

internal class GroupAudioFolders(private val model: DataViewModel, private val dataList:ArrayList<FileItem>) {
    suspend fun execute() {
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
