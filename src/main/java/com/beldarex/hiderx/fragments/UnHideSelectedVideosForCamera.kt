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
            if (hiddenFilesDatabase != null && item.originalPath != "") {
                item.originalPath

            } else {
                "$videosDirectory/${FileMover.hiddenName(item.name!!, 17)}"
            }
        // The record is deleted before the move and regardless of its outcome.
        hiddenFilesDatabase?.hiddenFilesDao()?.deleteByPath(item.path)


        if (context != null) {
            // The listener is notified only on a successful move.
            if(FileMover.moveFile(item.path!!,destinationPath!!, null,requireContext())){
                listener?.onFileMoved(destinationPath)
            }


        }

    }

    // Finish updates the adapter, so it switches to the main thread.
    withContext(Dispatchers.Main) {
        this@unHideSelectedVideosForCamera.unHideSelectedVideosForCameraFinish()
    }

}
