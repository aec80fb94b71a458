package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.dataclass.SimpleDataClass
import app.ui.FileManager
import java.io.File

internal fun PlaceholderFragment.updatePhotosForCamera() {
    // Remove the photo from the UI
    for (fileData in selectedPhotos) {
        // Removal matches by equals, so the built entry must equal the listed one.
        folderItems?.remove(SimpleDataClass(path = fileData.path, name = fileData.name, type = true))
    }

    // Update file size and number of items in the current folder
    val files = File(currentFile?.path).listFiles()
    files?.let { folderFiles ->
        val fileCount = folderFiles.size
        var folderSize: Long = 0

        // Only nonempty regular files add to the size; subdirectories count as items but add
        // nothing.
        folderFiles.forEach { file ->
            if (file.isFile && file.length() > 0) folderSize += file.length()
        }

        val sizeInMB = FileManager.formatSize(folderSize,1)

        currentFile?.size = sizeInMB
        currentFile?.noOfFiles = fileCount
    }

    // Clear selected photos and update the adapter
    selectedPhotos.clear()
    childAdapter?.itemsList = folderItems!!
    // Replaces the on-disk count above with the number of entries still listed.
    currentFile?.noOfFiles = folderItems?.size!!
    childAdapter?.notifyDataSetChanged()

    setActionMode(false)
}
