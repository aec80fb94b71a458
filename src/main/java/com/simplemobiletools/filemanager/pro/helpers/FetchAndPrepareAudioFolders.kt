/*
 * Groups and counts the items as the other fetch helpers do, storing each folder's list in the
 * shared folder map, then runs the audio preparation step on the main thread once the map is
 * filled.
 */
package com.simplemobiletools.filemanager.pro.helpers

import com.simplemobiletools.commons.ListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.fetchAndPrepareAudioFolders(viewModel: DataViewModel, dataList: ArrayList<ListItem>) {
    val folders = viewModel.fetchFoldersForItems(dataList)
    // The keys are copied to an array first, so the loop walks a fixed snapshot of them.
    for (folder in folders.keys.toTypedArray()) {
        val folderItems = folders[folder]
        folder.setChildCount(folderItems?.size ?: 0)
        folder.setFileCount(folderItems?.size ?: 0)
        folderItems?.let {
            viewModel.hashMapForFoldersData[folder] = it
        }
    }
    withContext(Dispatchers.Main) {
        prepareAudioFoldersInBackground(viewModel)
    }
}
