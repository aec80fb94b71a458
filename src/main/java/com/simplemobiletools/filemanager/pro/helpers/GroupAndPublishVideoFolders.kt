/*
 * Groups the given items by folder, records each folder's item count on the folder and adds the
 * entries to the shared hashMapForFoldersData, then publishes it as video folder data on the main
 * dispatcher.
 */
package com.simplemobiletools.filemanager.pro.helpers

import com.simplemobiletools.commons.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GroupAndPublishVideoFolders(private val model: DataViewModel, private val dataList:ArrayList<FileItem>) {
    suspend fun execute() {

        val folderWithItems = model.fetchFoldersForItems(dataList)
        for(folderX in folderWithItems.keys.toTypedArray()){
            val itemsX = folderWithItems[folderX]
            // Both counts hold the same value, for example 5 for five items, or 0 when the list is
            // null.
            folderX.parentAllTotalDirs = itemsX?.size ?: 0
            folderX.parentDirsFilesCount = itemsX?.size ?: 0
            if (itemsX != null) {
                model.hashMapForFoldersData[folderX] = itemsX
            }
        }
        withContext(Dispatchers.Main)
        {
            PublishVideoFolders(model).execute()
        }
    }
}
