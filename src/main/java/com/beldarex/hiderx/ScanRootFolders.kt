/*
 * Appends to the given list the paths of the subdirectories directly under the root folder,
 * without clearing the list first. It then posts the list to the model on the main dispatcher.
 */
package com.beldarex.hiderx

import app.util.FileMover
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scanRootFolders(list: ArrayList<String>, model: DataViewModel) {
    val f = File(FileMover.getRootPath().path)
    val files = f.listFiles()
    // When listFiles returns null or an empty array, nothing is added, but the list is still
    // posted.
    if (files != null && files.isNotEmpty()) {
        for (file in f.listFiles()!!) {
            // skips the audio, photo and video folders
            if ((file.path != FileMover.getAudiosPath() && file.path != FileMover.getPhotosPath())
                && file.path != FileMover.getVideosPath()) {
                // The folders are left out only when their path string exactly matches one of the
                // three FileMover paths.
                if (file.isDirectory) {
                    list.add(file.path)
                }
            }
        }
    }
    withContext(Dispatchers.Main) { model.postMyRootFolders(list) }
}
