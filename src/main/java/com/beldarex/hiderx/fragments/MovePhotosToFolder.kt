/*
 * Moves each selected photo into folderPath and stores its new path in the hidden files database.
 * Each successful move is saved in a map from old path to new path, and that map then rewrites the
 * selected entries in hiddenPhotos. When pagerPosition is 2, the camera folders are reloaded
 * instead. This function does no dialog, toast or adapter work.
 */
package com.beldarex.hiderx.fragments

import android.text.TextUtils
import app.ui.FileHelper
import app.ui.FileManager
import com.beldarex.hiderx.database.HiddenFilesDatabase
import java.io.File

internal suspend fun movePhotosToFolder(fragment: PlaceholderFragment, folderPath: String?) {
        val movedPaths = HashMap<String?, String>()
        for (photo in fragment.selectedPhotos) {
            // The file keeps its name: folder /a and photo /b/x.jpg give /a/x.jpg.
            var newPath = folderPath + "/" + File(photo.path).name
            if (File(newPath).exists()) {
                // A name clash with an empty folderPath ends the whole move before selectedPhotos
                // is cleared.
                if (TextUtils.isEmpty(folderPath)) {
                    return
                }
                // Pick a free name when the target already exists
                newPath = FileHelper.uniqueFilePath(folderPath!!, File(photo.path).name)
            }
            if (fragment.context != null) {
                val context = fragment.requireContext()
                // The database row and the map change only when the move succeeds.
                if (FileManager.moveFile(photo.path!!, newPath, null, context)) {
                    HiddenFilesDatabase.getDatabase(context)
                        .hiddenFilesDao()
                        .updateFilePath(photo.path, newPath, System.currentTimeMillis())
                    movedPaths[photo.path] = newPath
                }
            }
        }
        fragment.selectedPhotos.clear()

        if (fragment.pagerPosition != 2) {
            for (photo in fragment.hiddenPhotos) {
                if (photo.isSelected) {
                    // A photo whose move failed has no map entry, so it keeps its old path.
                    photo.path = movedPaths[photo.path] ?: photo.path
                    photo.isSelected = false
                }
            }
        } else {
            if (fragment.dataViewModel != null) {
                fragment.dataViewModel!!.loadCameraFolders()
            }
        }

    }
