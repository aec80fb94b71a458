/*
 * Loads hidden videos for the path, filters them, sorts them by updateTime descending, then
 * switches to the main thread to publish the list.
 */
package com.beldarex.hiderx

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DataViewModel.fetchVideos(path: String, context: Context){
    invokeGetHiddenVideosFromStorage(path,context)
    if (videoFiles.isNotEmpty()){
        videoFiles = invokeFilterExisting(videoFiles)
        val sortedList = videoFiles.sortedBy { it.updateTime }.reversed()
        if (sortedList.isNotEmpty()){
            // A new list is built from the sorted result; if the filter left nothing, the empty
            // filtered list is kept.
            videoFiles = ArrayList()
            videoFiles.addAll(sortedList)
        }
    }
    withContext(Dispatchers.Main){
        publishHiddenVideos(videoFiles)
    }
}
