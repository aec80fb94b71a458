/*
 * Rescans one folder, counting only non-empty regular files and summing their sizes. It stores the
 * result as the current folder and files, then replaces that folder's entry in the list and map
 * and moves it to the front. Views refresh on Main even when the folder is missing or empty,
 * though nothing else changes then.
 */
package com.beldarex.hiderx.fragments

import app.util.FileMover
import com.beldarex.hiderx.dataclass.FileDataClass
import com.beldarex.hiderx.dataclass.SimpleDataClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun PlaceholderFragment.scanFolder(path: String) {
    val dummyList = ArrayList<SimpleDataClass>()
    val folder = File(path)
    val files = folder.listFiles()
    // Starts at the entry count and drops for each skipped entry; for example, 5 entries with one
    // subfolder and one zero-length file give 3.
    var totalItems = files?.size ?: 0
    var totalSize = 0L

    if (files != null && totalItems > 0) {
        for (file in files) {
            if (file.isFile && file.length() > 0) {
                 dummyList.add(SimpleDataClass(file.path, file.name, false))
                totalSize += file.length()
            } else {
                totalItems--
            }
        }

        // A current folder with this path is updated in place; otherwise a new FileDataClass is
        // built.
        if (currentFolder()?.path == path) {
            currentFolder()?.noOfItems = totalItems
            currentFolder()?.size = FileMover.formatSize(totalSize, 2)
        } else {
            val folder = File(path)
            setCurrentFolder(FileDataClass(folder.path, folder.name, FileMover.formatSize(totalSize, 1),
                false, totalItems, "", false, 0))
        }
        setFiles(dummyList)

        // Replace the stale entry for this folder with the refreshed one
        folderList()?.apply {
            for (dataClass in this) {
                if (dataClass.path == path) {
                    getFolderData()?.remove(dataClass)
                    folderList()?.remove(dataClass)
                    // Stops right after removing so the loop never continues over the modified
                    // list.
                    break
                }
            }
            getFolderData()?.set(currentFolder()!!, currentFiles()!!)
        }

        // Reinserting at index 0 puts the refreshed folder first.
        currentFolder()?.let { folderList()?.add(0, it) }
    }


    withContext(Dispatchers.Main) {
        updateFolderViews()
    }
}
