/*
 * Moves the selected videos into the folder on the caller's dispatcher and updates each moved
 * record with updatePath. A name collision leads to a unique path, unless the folder string is
 * empty, which exits early. After the selection is cleared, mode 2 reloads the camera folders.
 * Other modes patch the paths of the selected items. Any UI refresh is left to the caller.
 */
package com.beldarex.hiderx.fragments

import android.text.TextUtils
import app.util.FileMover
import app.util.TimeAndFileHelper
import com.beldarex.hiderx.database.HiddenFilesDatabase
import java.io.File

internal suspend fun PlaceholderFragment.setVideosDirectoryToFolderOperation(folder: String) {
        // Holds only moves that succeeded.
        val movedPaths = HashMap<String, String>()
        selectedVideos().forEach {

            var newPath = "$folder/${File(it.path).name}"
            if (File(newPath).exists()) {
                // An empty target folder aborts the whole operation
                if (TextUtils.isEmpty(folder)) return
                newPath =
                    TimeAndFileHelper.uniqueFilePath(folder, File(it.path).name)
            }

            context?.let { ctx ->
                if (
                    FileMover.move(
                        it.path,
                        newPath,
                        null,
                        requireContext()
                    )
                ) {

                    HiddenFilesDatabase.getDatabase(requireContext()).hiddenFilesDao()
                        .updatePath(it.path, newPath, System.currentTimeMillis())
                    movedPaths[it.path] = newPath

                }
            }

        }
        selectedVideos().clear()


        if(currentMode() == 2) viewModel()?.loadCameraFolders() else videoList().filter {
            it.isSelected
        }.forEach {
            // A failed move finds no entry, so the item keeps its old path.
            it.path = movedPaths[it.path] ?: it.path
            it.isSelected = false
        }
}
