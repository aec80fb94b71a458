/*
 * Groups a photo list by folder and gives each folder item its entry count as both child and media
 * count. It gathers the groups in hashMapForImagesFoldersData, then publishes that map on the main
 * thread and starts a new one.
 */
package com.simplemobiletools.filemanager.pro.helpers

import com.simplemobiletools.commons.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DataViewModel.fetchPhotosCompleted(photosList: List<ListItem>) {
    // At runtime photosList must be an ArrayList, or this cast throws.
    val dataItems = fetchFoldersForItems(photosList as ArrayList<ListItem>)
    for (item in dataItems.keys.toTypedArray()) {
        val list = dataItems[item]
        item.setChildrenCount(list?.size ?: 0)
        item.setMediaCount(list?.size ?: 0)
        list?.let { hashMapForImagesFoldersData[item] = it }
    }
    withContext(Dispatchers.Main) {
        imagesFolderData?.setValue(hashMapForImagesFoldersData)
        // The old map is replaced rather than cleared, so observers keep the contents they were
        // given.
        hashMapForImagesFoldersData = HashMap<ListItem, List<ListItem>>()
    }
}
