/*
 * Groups the items into folders through the view model, records each folder's item count, fills
 * the shared folder map, then publishes that map as application folders on the main thread.
 */
package com.simplemobiletools.filemanager.pro.helpers

import com.simplemobiletools.commons.ListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.fetchAndPrepareApplicationFolders(viewModel: DataViewModel, dataList: ArrayList<ListItem>) {
    val folders = viewModel.fetchFoldersForItems(dataList)
    for (folder in folders.keys.toTypedArray()) {
        val folderItems = folders[folder]
        // A folder whose list is null gets 0 for both counts.
        folder.setChildCount(folderItems?.size ?: 0)
        folder.setFileCount(folderItems?.size ?: 0)
        folderItems?.let {
            viewModel.hashMapForFoldersData[folder] = it
        }
    }
    withContext(Dispatchers.Main) { postApplicationFolders(viewModel) }
}
