/*
 * Moves each selected photo into the given folder, renaming it when the name is already taken, and
 * updates its hidden-files record once the move succeeds. Each successful move is saved as an
 * old-to-new path pair. After the selection is cleared, mode 2 reloads the camera folders. Other
 * modes rewrite the paths of the selected list items instead. No dispatcher is set here, so the
 * caller chooses the thread.
 */
package com.beldarex.hiderx.fragments

import android.text.TextUtils
import app.util.FileMover
import app.util.TimeAndFileHelper
import com.beldarex.hiderx.database.HiddenFilesDatabase
import java.io.File

internal suspend fun PlaceholderFragment.setPhotosDirectoryToFolderOperation(folder: String) {

    // Only successful moves are stored, keyed by the old path, so a photo whose move failed keeps
    // its path.
    val movedPaths = HashMap<String?, String>()
    selectedPhotos().forEach {

        // For example, folder "/a" and source "/b/x.jpg" give "/a/x.jpg".
        var newPath = "$folder/${File(it.path).name}"
        if (File(newPath).exists()) {
            // An empty target folder aborts the whole operation
            if (TextUtils.isEmpty(folder)) return
            newPath =
                TimeAndFileHelper.uniqueFilePath(folder, File(it.path).name)
        }

        // Without an attached context this photo is skipped.
        context?.let { ctx ->
            if (
                FileMover.move(
                    it.path,
                    newPath,
                    null,
                    requireContext()
                )
            ) {

                // The record changes only after the move reports success.
                HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao()
                    .updateFile(it.path, newPath, System.currentTimeMillis())
                movedPaths[it.path] = newPath

            }
        }

    }

    // The patch below relies on each item's isSelected flag, not on this cleared collection.
    selectedPhotos().clear()
    if(currentMode() == 2){
        viewModel()?.loadCameraFolders()
    }else{
        photoList().filter {
            it.isSelected
        }.run {forEach {
            movedPaths[it.path]?.let { p -> it.path = p }
            it.isSelected = false
        } }
    }

}
