/*
 * Appends the root directory's subfolders to the caller's list, except the camera, photos and
 * videos paths, then posts the list to the view model on the main dispatcher.
 */
package com.beldarex.hiderx

import app.ui.FileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class RootFoldersLoader(private val list: ArrayList<String>, private val model: DataViewModel){
    suspend fun load() {
        val folder = File(FileManager.rootDir.path)
        val files = folder.listFiles()
        if (!(files == null || files.isEmpty())) {
            for (file in folder.listFiles()!!) {
                // The camera, photos and videos folders are listed separately
                if (!(file.path == FileManager.getCameraPath() || file.path == FileManager.getPhotosPath() || file.path == FileManager.getVideosPath())) {
                    // Exclusion compares path strings exactly and runs before this directory test,
                    // so matching plain files are skipped too.
                    if (file.isDirectory) {
                        list.add(file.path)
                    }
                }
            }
        }

        withContext(Dispatchers.Main) { model.postMyRootFolders(list) }
    }
}
