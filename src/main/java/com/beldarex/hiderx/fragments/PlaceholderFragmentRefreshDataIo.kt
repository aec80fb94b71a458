/*
 * Scans one folder on disk, rebuilds the fragment's item list and that folder's summary, reorders
 * the camera folder cache, then switches to the main thread to redraw. It writes currentFile,
 * folderItems, folderData and cameraFolders before refreshDataUi reads them.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.dataclass.FileDataClass
import com.beldarex.hiderx.dataclass.SimpleDataClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.FileManager
import java.io.File

suspend  fun refreshDataIo(path: String, fragment: PlaceholderFragment) {
    val files = File(path).listFiles()
    // A missing, unreadable or empty folder skips every state update, but the UI refresh below
    // still runs.
    if (files != null && files.isNotEmpty()) {
        val items: ArrayList<SimpleDataClass> = ArrayList()
        var totalSize: Long = 0
        // count starts at all entries and drops for subfolders and zero-length files, so 5 entries
        // with 1 subfolder and 1 empty file give 3.
        var count = files.size

        // Only non-empty files are counted
        for (file in files) {
            if (file.isFile && file.length() > 0) {
                items.add(
                    SimpleDataClass(
                        file.path, file.name,
                        false
                    )
                )
                totalSize += file.length()
            } else {
                count--
            }
        }

        // An existing FileDataClass for this path keeps its identity and only gets a new count and
        // size; a new one uses one decimal place instead of two.
        if (fragment.currentFile?.path == path) {
            fragment.currentFile?.noOfFiles = count
            fragment.currentFile?.size = FileManager.formatSize(totalSize, 2)
        } else {
            val folder = File(path)
            fragment.currentFile = FileDataClass(
                folder.path, folder.name,
                FileManager.formatSize(totalSize, 1),
                false, count, "", false, 0
            )
        }

        fragment.folderItems = items

        if (fragment.cameraFolders != null) {
            // Only the first entry matching this path is removed, and currentFile is re-added at
            // index 0 below, moving the folder to the front.
            for (cameraFolder in fragment.cameraFolders!!) {
                if (cameraFolder.path == path) {
                    fragment.folderData?.remove(cameraFolder)
                    fragment.cameraFolders?.remove(cameraFolder)
                    break
                }
            }

            if (fragment.folderData != null)
                // folderData is keyed by currentFile, so its old entry is removed above before the
                // new key is added.
                fragment.folderData!![fragment.currentFile!!] = fragment.folderItems!!
        }

        if (fragment.currentFile != null)
            fragment.cameraFolders?.add(0, fragment.currentFile!!)
    }

    withContext(Dispatchers.Main) {
        refreshDataUi(fragment)
    }
}
