/*
 * Groups photo items by folder, sets both counts of each folder to its item count, fills the
 * model's image folder map and publishes it on the main thread.
 */
package com.simplemobiletools.filemanager.pro.helpers

import com.simplemobiletools.commons.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchPhotosCompleted(model: DataViewModel, photosList: List<ListItem>) {
    // Throws ClassCastException unless the caller passes an ArrayList.
    val foldersData = model.fetchFoldersForItems(photosList as ArrayList<ListItem>)
    val folders = foldersData.keys.toTypedArray()
    for(folder in folders){
        val files = foldersData[folder]
        folder.setChildCount(files?.size ?: 0)
        folder.setFileCount(files?.size ?: 0)
        if (files != null) {
            model.hashMapForImagesFoldersData[folder] = files
        }
    }
    withContext(Dispatchers.Main){
        postPhotosFoldersData(model)
    }
}
