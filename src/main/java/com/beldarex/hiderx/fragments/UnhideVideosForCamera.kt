package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFilesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.FileManager

internal suspend fun PlaceholderFragment.unhideVideosForCamera() {
    val videosHiddenFolder = FileManager.getVideosFolder()
    val db = HiddenFilesDatabase.getDatabase(requireContext())
    for (file in selectedVideos) {
        // With no database or no stored original path, the target is rebuilt in the videos folder
        // from the hidden name.
        val originalPath = if(db != null && !file.originalPath.isNullOrEmpty()) file.originalPath
        else videosHiddenFolder?.path + "/" + FileManager.getOriginalName(file.name!!, 17)
        context?.let {
            // Progress advances only for files that unhideFile reports as moved.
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
