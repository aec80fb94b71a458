/*
 * Groups the items into folders, stores each folder and its item count in the shared folder map,
 * then publishes that map as documents folders on the main thread.
 */
package com.simplemobiletools.filemanager.pro.helpers

import com.simplemobiletools.commons.ListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.fetchAndPrepareDocumentsFolders(viewModel: DataViewModel, dataList: ArrayList<ListItem>) {
    val folders = viewModel.fetchFoldersForItems(dataList)
    for (folder in folders.keys.toTypedArray()) {
        val folderItems = folders[folder]
        // Child count and file count both take the same list size, so a folder holding 3 items
        // gets 3 for each.
        folder.setChildCount(folderItems?.size ?: 0)
        folder.setFileCount(folderItems?.size ?: 0)
        folderItems?.let {
            viewModel.hashMapForFoldersData[folder] = it
        }
    }
    withContext(Dispatchers.Main) {
        postDocumentsFolders(viewModel)
    }
}
