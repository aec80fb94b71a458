package com.beldarex.hiderx.fragments

import app.util.FileMover
import com.beldarex.hiderx.database.HiddenFilesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal  suspend fun PlaceholderFragment.unHideSelectedVideosForCamera(){
    val videosDirectory = FileMover.videosDirectory()
    val hiddenFilesDatabase = HiddenFilesDatabase.getDatabase(requireContext())

    for (item in selectedVideos) {
        // Restore to the original location when known, otherwise to the default videos folder
        val destinationPath =
            if (hiddenFilesDatabase != null && !item.originalPath.isNullOrEmpty()) {
                item.originalPath

            } else {
                "$videosDirectory/${FileMover.hiddenName(item.name!!, 17)}"
            }


        if (context != null) {
            // The record is deleted and the listener notified only on a successful move.
            if(FileMover.moveFile(item.path!!,destinationPath!!, null,requireContext())){
                hiddenFilesDatabase?.hiddenFilesDao()?.deleteByPath(item.path)
                listener?.onFileMoved(destinationPath)
            }


        }

    }

    // Finish updates the adapter, so it switches to the main thread.
    withContext(Dispatchers.Main) {
        this@unHideSelectedVideosForCamera.unHideSelectedVideosForCameraFinish()
    }

}
