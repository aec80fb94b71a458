package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.dataclass.SimpleDataClass
import app.ui.FileManager
import java.io.File

internal fun PlaceholderFragment.updateVideosForCamera() {
    // Remove the video from the UI
    for (videoData in selectedVideos) {
        // Removal matches by equals, so the built entry must equal the listed one.
        folderItems?.remove(SimpleDataClass(path = videoData.path, name = videoData.name!!, type = true))
    }

    // Update file size and number of items in the current folder
    val files = File(currentFile?.path).listFiles()
    files?.let { folderFiles ->
        val videoCount = folderFiles.size
        var folderSize: Long = 0

        // Only nonempty regular files add to the size; subdirectories count as items.
        folderFiles.forEach { file ->
            if (file.isFile && file.length() > 0) folderSize += file.length()
        }

        val sizeInMB = FileManager.formatSize(folderSize, 1)

        currentFile?.size = sizeInMB
        // This count stays as listed on disk, including subdirectories, and is not replaced
        // afterwards.
        currentFile?.noOfFiles = videoCount
    }

    // Clear selected videos and update the adapter
    selectedVideos.clear()
    childAdapter?.itemsList = folderItems!!
    childAdapter?.notifyDataSetChanged()

    setActionMode(false)
}
