package com.beldarex.hiderx.fragments

import app.util.FileMover
import com.beldarex.hiderx.database.HiddenFilesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlaceholderFragment.unHideSelectedPhotosForCamera() {

    val photosDirectory = FileMover.photosDirectory()
    val hiddenFilesDatabase = HiddenFilesDatabase.getDatabase(requireContext())

    for (item in selectedPhotos) {
        // Restore to the original location when known, otherwise to the default photos folder
        val destinationPath =
            if (hiddenFilesDatabase != null && !item.originalPath.isNullOrEmpty()) {
                item.originalPath

            } else {
                "$photosDirectory/${FileMover.hiddenName(item.name!!, 17)}"
            }


            // Skipped while detached, since requireContext() would throw.
            if (context != null) {
                // The record is dropped and the listener told only when the move succeeded.
                if(FileMover.moveFile(item.path,destinationPath!!,null,requireContext())) {
                    hiddenFilesDatabase?.hiddenFilesDao()?.deleteByPath(item.path)
                    listener?.onFileMoved(destinationPath)
                }
            }

    }

    // Finish updates the adapter, so it must run on the main thread.
    withContext(Dispatchers.Main) {

        this@unHideSelectedPhotosForCamera.unHideSelectedPhotosForCameraFinish()
    }


}
