/*
 * Moves each selected video into folderPath, stores the new path in the hidden files database and
 * collects old-to-new paths for the moves that succeed. After that, selected hiddenVideos entries
 * take their new paths and lose their selection, or camera folders are reloaded when pagerPosition
 * is 2. It shows no dialog, toast or adapter update itself.
 */
package com.beldarex.hiderx.fragments

import android.text.TextUtils
import app.ui.FileHelper
import app.ui.FileManager
import com.beldarex.hiderx.database.HiddenFilesDatabase
import java.io.File

internal suspend fun moveVideosToFolderOperation(
        fragment: PlaceholderFragment,
        folderPath: String?,
    ) {
        val movedPaths = HashMap<String?, String>()
        for (video in fragment.selectedVideos) {
            var newPath = folderPath + "/" + File(video.path).name
            if (File(newPath).exists()) {
                // An existing target with an empty folderPath stops the whole operation and leaves
                // selectedVideos uncleared.
                if (TextUtils.isEmpty(folderPath)) {
                    return
                }
                // Pick a free name when the target already exists
                newPath = FileHelper.uniqueFilePath(folderPath!!, File(video.path).name)
            }
            if (fragment.context != null) {
                val context = fragment.requireContext()
                // The database and the map change only after the file move reports success.
                if (FileManager.moveFile(video.path!!, newPath, null, context)) {
                    val hiddenFilesDatabase = HiddenFilesDatabase.getDatabase(context)
                    val dao = hiddenFilesDatabase.hiddenFilesDao()
                    dao.updateFilePath(video.path!!, newPath, System.currentTimeMillis())
                    movedPaths[video.path] = newPath
                }
            }
        }
        fragment.selectedVideos.clear()

        // Videos missing from the map keep their current path.
        if (fragment.pagerPosition != 2) {
            for (video in fragment.hiddenVideos) {
                if (video.isSelected) {
                    video.path = movedPaths[video.path] ?: video.path
                    video.isSelected = false
                }
            }
        } else {
            if (fragment.dataViewModel != null) {
                fragment.dataViewModel!!.loadCameraFolders()
            }
        }
    }
