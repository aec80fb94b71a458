/*
 * Appends each direct subdirectory of the photos path to the caller's list, then passes the list
 * to the view model on the main dispatcher.
 */
package com.beldarex.hiderx

import app.ui.FileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class MyPhotosFoldersLoader(private val list: ArrayList<String>, private val model: DataViewModel) {
    suspend fun load() {
        val folder = File(FileManager.getPhotosPath())
        val files = folder.listFiles()
        if (!(files == null || files.isEmpty())) {
            for (file in folder.listFiles()!!) {
                if (file.isDirectory) {
                    // Entries are appended without clearing, so reusing the list repeats paths.
                    list.add(file.path)
                }
            }
        }

        withContext(Dispatchers.Main) { model.postMyPhotosFolders(list) }
    }
}
