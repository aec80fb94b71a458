package com.beldarex.hiderx.fragments

import app.util.FileMover
import com.beldarex.hiderx.database.HiddenFilesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlaceholderFragment.unHideSelectedVideos() {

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
                // The record is deleted only after a successful move; the listener is told even
                // when nothing moved.
                if (FileMover.moveFile(item.path!!,destinationPath!!, {},requireContext()))
                    hiddenFilesDatabase?.hiddenFilesDao()?.deleteByPath(item.path)
                listener?.onFileMoved(destinationPath)
            }

    }
   // Finish touches the adapter, so it switches to the main thread.
   withContext(Dispatchers.Main){

      this@unHideSelectedVideos.unHideSelectedVideosFinish()
   }
}
