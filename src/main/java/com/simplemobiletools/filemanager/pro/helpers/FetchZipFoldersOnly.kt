/*
 * Puts folders and their item counts into the shared map as the other fetch helpers do, without
 * publishing, so postZipFolders can later send it and replace it with an empty map.
 */
package com.simplemobiletools.filemanager.pro.helpers

import com.simplemobiletools.commons.ListItem
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchZipFoldersOnly(viewModel: DataViewModel, dataList: ArrayList<ListItem>) {
    val folders = viewModel.fetchFoldersForItems(dataList)
    for (folder in folders.keys.toTypedArray()) {
        val folderItems = folders[folder]
        folder.setChildCount(folderItems?.size ?: 0)
        folder.setFileCount(folderItems?.size ?: 0)
        folderItems?.let {
            viewModel.hashMapForFoldersData[folder] = it
        }
    }
}
