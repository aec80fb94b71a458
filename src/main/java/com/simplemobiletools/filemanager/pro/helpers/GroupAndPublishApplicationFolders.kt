/*
 * Groups the given items by folder, stores each folder's item count on the folder, merges the
 * entries into the model's shared hashMapForFoldersData, then publishes that map as application
 * folder data on the main dispatcher.
 */
package com.simplemobiletools.filemanager.pro.helpers

import com.simplemobiletools.commons.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GroupAndPublishApplicationFolders(private val model: DataViewModel, private val dataList:ArrayList<FileItem>) {
    suspend fun execute() {
        val folderWithItems = model.fetchFoldersForItems(dataList)
        for(folderX in folderWithItems.keys.toTypedArray()){
            val itemsX = folderWithItems[folderX]
            // A folder with 3 items gets 3 in both counts; a null list gives 0, and the folder is
            // left out of the shared map.
            folderX.parentAllTotalDirs = itemsX?.size ?: 0
            folderX.parentDirsFilesCount = itemsX?.size ?: 0
            if (itemsX != null) {
                model.hashMapForFoldersData[folderX] = itemsX
            }
        }
        withContext(Dispatchers.Main)
        {
            PublishApplicationFolders(model).execute()
        }
    }

}
