/*
 * Groups items by folder through the model, sets each folder's counts, fills the shared folder
 * map, then publishes it as video folder data on the main thread.
 */
package com.simplemobiletools.filemanager.pro.helpers

import com.simplemobiletools.commons.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchAppsCompleted(model:DataViewModel, dataList: ArrayList<ListItem>) {

    val apps = model.fetchFoldersForItems(dataList)

    apps.keys.toTypedArray().forEach { folder ->
        val list = apps[folder]
        // A null list counts as zero.
        folder.setChildCount(list?.size ?: 0)
        folder.setFileCount(list?.size ?: 0)
        if (list != null) {
            model.hashMapForFoldersData[folder] = list
        }

    }

    withContext(Dispatchers.Main){
        postVideoFoldersData(model)
    }
}
