/*
 * Moves each selected photo into destinationPath and updates its stored database path. It then
 * fixes the in-memory list, or reloads camera folders when moveMode() is 2, and calls the finisher
 * on the main thread.
 */
package com.beldarex.hiderx.fragments

import app.util.FileMover
import app.util.TimeAndFileHelper
import com.beldarex.hiderx.database.HiddenFilesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun PlaceholderFragment.moveSelectedPhotosToDefault(destinationPath: String) {
    // Maps old path to new path for successful moves only, so photos whose move failed keep their
    // old path below.
    val movedTo = mutableMapOf<String?, String>()
    for (photo in selectedFiles()) {
        var destinationFile = "$destinationPath/${File(photo.path).name}"
        // Avoid overwriting a file that already exists at the destination
        if (File(destinationFile).exists()) {
            // A name clash gets a unique path from uniqueFilePath, so an existing file is never
            // replaced.
            destinationFile = TimeAndFileHelper.uniqueFilePath(destinationPath, File(photo.path).name)
        }
        if (context != null) {
            if (FileMover.moveFile(photo.path!!, destinationFile, null, requireContext())){
                HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao()
                    .updatePath(photo.path, destinationFile, System.currentTimeMillis())
                movedTo[photo.path] = destinationFile

            }
        }
    }
    selectedFiles().clear()
    if (moveMode() != 2) {
        for (photo in hiddenFiles()) {
            if (photo.isSelected) {
                photo.path = movedTo[photo.path] ?: photo.path
                // Selection is cleared even on photos whose move failed.
                photo.isSelected = false
            }
        }
    } else {

        dataViewModel()?.loadCameraFolders()
    }

    // finishPhotoMoveToDefault touches views and shows a toast, so it must run on Main.
    withContext(Dispatchers.Main){
        finishPhotoMoveToDefault()
    }
}
