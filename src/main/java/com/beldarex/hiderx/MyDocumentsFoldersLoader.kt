/*
 * Appends each direct subdirectory of the documents path to the caller's list, then hands that
 * list to the view model on the main dispatcher.
 */
package com.beldarex.hiderx

import app.ui.FileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class MyDocumentsFoldersLoader (private val list: ArrayList<String>, private val model: DataViewModel){
    suspend fun load() {
        val folder = File(FileManager.getDocumentsPath())
        val files = folder.listFiles()
        // listFiles gives null when the path isn't a readable directory.
        if (!(files == null || files.isEmpty())) {
            for (file in folder.listFiles()!!) {
                if (file.isDirectory) {
                    list.add(file.path)
                }
            }
        }
        withContext(Dispatchers.Main) { model.postMyDocumentsFolders(list) }
    }
}
