/*
 * Moves each selected photo into a directory, records the new path in the hidden files database,
 * then fixes in-memory paths and hands off to setPhotosDefaultUi on the main thread. movedPaths
 * maps old to new paths, so the later pass over hiddenPhotos retargets only photos whose move
 * succeeded.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFilesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.FileHelper
import app.ui.FileManager
import java.io.File

suspend fun setPhotosDefaultIo(fragment: PlaceholderFragment, directory: String) {
    val movedPaths = HashMap<String?, String>()
    for (photo in fragment.selectedPhotos) {
        var newPath = directory + "/" + File(photo.path).name
        // On a name clash the target becomes the path returned by FileHelper.uniqueFilePath.
        if (File(newPath).exists()) newPath = FileHelper.uniqueFilePath(
            directory, File(
                photo.path
            ).name
        )
        // A detached fragment skips the move for that photo, leaving its file and database row
        // unchanged.
        if (fragment.context != null) {
            val oldPath = photo.path!!
            val context = fragment.requireContext()
            val moved = FileManager.moveFile(oldPath, newPath, null, context)
            if (moved) {
                movedPaths[oldPath] = newPath
                val dao =
                    HiddenFilesDatabase.getDatabase(context).hiddenFilesDao
                dao.updateOriginalPath(
                    photo.path,
                    newPath,
                    System.currentTimeMillis()
                )
            }
        }
    }
            // Selection is cleared for all photos, including those whose move failed or was
            // skipped.
            fragment.selectedPhotos.clear()
    val position = fragment.pagerPosition
            // Outside pager position 2 the photo objects are updated in place; at position 2 the
            // camera folders are reloaded instead.
            if (position == null || position != 2) {
                for (photo in fragment.hiddenPhotos) {
                    if (photo.isSelected) {
                        // A photo missing from movedPaths keeps its old path but still loses its
                        // selection.
                        photo.path = movedPaths[photo.path] ?: photo.path
                        photo.isSelected = false
                    }
                }
            } else {
                fragment.dataViewModel?.loadCameraFolders()
            }
            withContext(Dispatchers.Main) {
        setPhotosDefaultUi(fragment)
            }
}
