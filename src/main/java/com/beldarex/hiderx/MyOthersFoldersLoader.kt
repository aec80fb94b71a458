/*
 * Appends each direct subdirectory of the others path to the caller's list, then passes the list
 * to the view model on the main dispatcher.
 */
package com.beldarex.hiderx

import app.ui.FileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class MyOthersFoldersLoader(private val list: ArrayList<String>, private val model: DataViewModel) {
    suspend fun load() {
        val folder = File(FileManager.getOthersPath())
        val files = folder.listFiles()
        if (!(files == null || files.isEmpty())) {
            for (file in folder.listFiles()!!) {
                if (file.isDirectory) {
                    list.add(file.path)
                }
            }
        }

        // Runs even when nothing was found, so the model still receives the list.
        withContext(Dispatchers.Main) { model.postMyOthersFolders(list) }
    }
}
