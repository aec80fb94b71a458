/*
 * Appends to the given list the paths of the subdirectories directly inside the photos folder,
 * without clearing the list first. It then posts the list to the model on the main dispatcher.
 */
package com.beldarex.hiderx

import app.util.FileMover
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scanMyPhotosFolders(list: ArrayList<String>, model: DataViewModel) {
    val f = File(FileMover.getPhotosPath())
    val files = f.listFiles()
    if (files != null && files.isNotEmpty()) {
        for (file in f.listFiles()!!) {
            if (file.isDirectory) {
                list.add(file.path)
            }
        }
    }
    withContext(Dispatchers.Main) { model.postMyPhotosFolders(list) }
}
