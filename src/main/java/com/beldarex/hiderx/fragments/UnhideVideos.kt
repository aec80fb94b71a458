package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFilesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.FileManager
import java.io.File

internal suspend fun PlaceholderFragment.unhideVideos() {
    val videosHiddenFolder = FileManager.getVideosFolder()
    val db = HiddenFilesDatabase.getDatabase(requireContext())
    for (file in selectedVideos) {
        // With no database or no stored original path, the target is rebuilt in the videos folder
        // from the hidden name.
        val originalPath = if(db != null && !file.originalPath.isNullOrEmpty()) file.originalPath
        else videosHiddenFolder?.path + "/" + FileManager.getOriginalName(file.name!!, 17)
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
