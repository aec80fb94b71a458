/*
 * Groups the app items by folder and gathers them in hashMapForFoldersData, which is also shared
 * with updatePdfFolderData. It then publishes the map to videoFolderData on the main thread and
 * starts a fresh map.
 */
package com.simplemobiletools.filemanager.pro.helpers

import com.simplemobiletools.commons.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DataViewModel.onFetchAppsCompleted(dataList: ArrayList<ListItem>) {
    val list = fetchFoldersForItems(dataList)
    for (item in list.keys.toTypedArray()) {
        val l = list[item]
        // For a folder with 4 entries, both the child count and the media count become 4.
        item.setChildrenCount(l?.size ?: 0)
        item.setMediaCount(l?.size ?: 0)
        l?.let { hashMapForFoldersData[item] = it }
    }
    withContext(Dispatchers.Main) {
        videoFolderData.setValue(hashMapForFoldersData)
        hashMapForFoldersData = HashMap<ListItem, List<ListItem>>()
    }
}
