/*
 * Fills the shared folder map with each folder's items and counts but publishes nothing, so the
 * entries stay there until a post helper sends the map and resets it.
 */
package com.simplemobiletools.filemanager.pro.helpers

import com.simplemobiletools.commons.ListItem
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchFoldersOnly(viewModel: DataViewModel, dataList: ArrayList<ListItem>) {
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
