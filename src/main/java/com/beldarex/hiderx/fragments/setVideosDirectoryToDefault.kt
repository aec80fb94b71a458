/*
 * Does the same work as the photo move, but for the selected videos, on the IO dispatcher and with
 * updatePath for the records. There is no empty-folder check, so a name collision always leads to
 * a unique path. After the selection is cleared, mode 2 reloads the camera folders. Other modes
 * patch the selected video items. The UI refresh then runs on the main dispatcher.
 */
package com.beldarex.hiderx.fragments

import app.util.FileMover
import app.util.TimeAndFileHelper
import com.beldarex.hiderx.database.HiddenFilesDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlaceholderFragment.setVideosDirectoryToDefault(folder: String) {
        withContext(Dispatchers.IO) {

            // Records only moves that succeeded, so failed items keep their old path.
            val movedPaths = mutableMapOf<String, String>()
            selectedVideos().forEach {

                var newPath = "$folder/${File(it.path).name}"
                if (File(newPath).exists()) {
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


            // In mode 2 the list is reloaded rather than patched, so movedPaths goes unused there.
            if(currentMode() == 2) viewModel()?.loadCameraFolders() else videoList().filter {
                it.isSelected
            }.forEach {
                movedPaths[it.path]?.let { moved -> it.path = moved }
                it.isSelected = false
            }

            // The adapter and Toast calls must run on the main thread.
            withContext(Dispatchers.Main){
                setVideosDirectoryToDefaultUi()
            }

    }
}
