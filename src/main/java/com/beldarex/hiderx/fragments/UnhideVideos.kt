package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFilesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.FileManager
import java.io.File

internal suspend fun PlaceholderFragment.unhideVideos(isEnabled: Boolean) {
    val videosHiddenFolder = FileManager.getVideosFolder()
    val db = HiddenFilesDatabase.getDatabase(requireContext())
    for (file in selectedVideos) {
        // Unless the original path is chosen and known, the video goes to the videos folder under
        // the name the list shows, which is decoded already.
        val originalPath = if(db != null && !file.originalPath.isNullOrEmpty() && isEnabled) file.originalPath
        else videosHiddenFolder?.path + "/" + file.name!!
        context?.let {
            FileManager.unhideFile(file.path!!, originalPath!!, {}, requireContext())
            if (!File(file.path!!).exists()) db?.hiddenFilesDao?.deleteByPath(file.path)
            // Progress advances whether or not unhideFile succeeds.
            unhideDialog?.updateProgress(originalPath)
        }
    }
    withContext(Dispatchers.Main){
        updateVideos()
    }
}
