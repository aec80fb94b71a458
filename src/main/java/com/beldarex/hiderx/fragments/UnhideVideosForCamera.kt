/*
 * Unhides each selected video, to its recorded original path when enabled and known, else to the
 * videos folder under a name rebuilt from the hidden one, then refreshes the camera folder view on
 * the main thread.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFilesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.FileManager

internal suspend fun PlaceholderFragment.unhideVideosForCamera(isEnabled: Boolean) {
    val videosHiddenFolder = FileManager.getVideosFolder()
    val db = HiddenFilesDatabase.getDatabase(requireContext())
    for (file in selectedVideos) {
        // Unless the original path is chosen and known, the target is rebuilt in the videos folder
        // from the hidden name.
        val originalPath = if(db != null && !file.originalPath.isNullOrEmpty() && isEnabled) file.originalPath
        else videosHiddenFolder?.path + "/" + FileManager.getOriginalName(file.name!!, 17)
        context?.let {
            // A failed move keeps the database row and reports no progress.
            if (FileManager.unhideFile(file.path!!, originalPath!!, null, requireContext())) {
                db?.hiddenFilesDao?.deleteByPath(file.path)
                unhideDialog?.updateProgress(originalPath)
            }
        }
    }
    withContext(Dispatchers.Main){
        updateVideosForCamera()
    }
}
