/*
 * Moves every selected video into the default folder, picking a free name on clashes, and stores
 * each successful move in the hidden files database. It then gives selected hiddenVideos entries
 * their new paths from an old-to-new map, or reloads camera folders when pagerPosition is 2. At
 * the end it switches to the main dispatcher to close the dialog, refresh the adapter and video
 * folders, leave action mode and show a toast.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast
import app.ui.FileHelper
import app.ui.FileManager
import com.beldarex.hiderx.database.HiddenFilesDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun moveVideosToDefault(fragment: PlaceholderFragment, defaultFolderPath: String) {
        val movedPaths = mutableMapOf<String, String>()
        for (video in fragment.selectedVideos) {
            // The file keeps its name: default folder /d and video /v/clip.mp4 give /d/clip.mp4.
            var newPath = defaultFolderPath + "/" + File(video.path).name
            if (File(newPath).exists()) {
                // Pick a free name when the target already exists
                newPath = FileHelper.uniqueFilePath(defaultFolderPath, File(video.path).name)
            }
            if (fragment.context != null) {
                val context = fragment.requireContext()
                // A failed move adds no map entry, so that video keeps its old path when the list
                // is rewritten below.
                if (FileManager.moveFile(video.path, newPath, null, context)) {
                    HiddenFilesDatabase.getDatabase(context)
                        .hiddenFilesDao()
                        .updateFilePath(video.path, newPath, System.currentTimeMillis())
                    movedPaths[video.path] = newPath
                }
            }
        }
        // The selection is cleared whether or not any move succeeded.
        fragment.selectedVideos.clear()

        if (fragment.pagerPosition != 2) {
            for (video in fragment.hiddenVideos) {
                if (video.isSelected) {
                    video.path = movedPaths[video.path] ?: video.path
                    video.isSelected = false
                }
            }
        } else {
            if (fragment.dataViewModel != null) {
                fragment.dataViewModel?.loadCameraFolders()
            }
        }

        // The dialog, adapter and toast calls touch views, so they run on the main dispatcher.
        withContext(Dispatchers.Main) {
            fragment.dismissDialog()

            if (fragment.pagerPosition != 2 && fragment.videosAdapter != null) {
                fragment.videosAdapter?.setVideos(fragment.hiddenVideos)
                fragment.videosAdapter?.notifyDataSetChanged()
            }
            if (fragment.dataViewModel != null) {
                fragment.dataViewModel?.loadMyVideosFolders()
            }

            fragment.setActionMode(false)
            Toast.makeText(fragment.context, "files moved successfully", Toast.LENGTH_SHORT).show()
        }
    }
