/*
 * Moves each selected item out of hiding on the IO dispatcher, then updates the list on the main
 * thread.
 */
package com.beldarex.hiderx.fragments

import app.util.FileMover
import com.beldarex.hiderx.database.HiddenFilesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlaceholderFragment.unHideSelectedPhotos(useOriginalPath: Boolean) {
    withContext(Dispatchers.IO) {
        val targetDirectory = FileMover.getTargetDirectory()
        val database = HiddenFilesDatabase.getDatabase(
            requireContext()
        )
        selectedPhotos.forEach {
            // The stored original path is used only when the database exists, the path is
            // non-empty and the caller asks for it. Otherwise the file goes to the target
            // directory under its own name, so a.jpg ends up at <target>/a.jpg.
            val destinationPath = if (database != null && it.originalPath != null && it.originalPath != "" && useOriginalPath)
                it.originalPath!!
            else
                "${targetDirectory?.path}/${it.name!!}"

            // Skipped when there is no context. Only successful moves drop the record and reach
            // the listener.
            context?.let { it2 ->
                if (FileMover.moveFile(it.path!!,destinationPath, null, it2)){
                    database?.getHiddenFilesDao()?.deleteByPath(it.path)
                    this@unHideSelectedPhotos.fileMoveListener?.onFileMoved(destinationPath)
                }
            }
        }

        withContext(Dispatchers.Main) {
            removeUnhiddenFromList()
        }
    }
}
