/*
 * Scans the path for images, keeps the entries the safe filter returns, orders them newest first,
 * then publishes the list on the main thread.
 */
package com.beldarex.hiderx

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DataViewModel.fetchPhotos(path: String, context: Context){
    invokeScanImages(path, context)
    if (imageFiles.isNotEmpty()){
        imageFiles = invokeFilterExistingSafe(imageFiles)
        // An ascending sort by updateTime, then reversed, gives newest first: times 1, 3, 2 become
        // 3, 2, 1.
        val sortedList = imageFiles.sortedBy { it.updateTime }.reversed()
        if (sortedList.isNotEmpty()){
            imageFiles = ArrayList()
            imageFiles.addAll(sortedList)
        }
    }
    withContext(Dispatchers.Main){
        publishHiddenPhotos(imageFiles)
    }
}
