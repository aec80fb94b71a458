/*
 * Main-thread wrap-up after camera video moves. It removes matching entries from photoList,
 * recomputes the folder's size and count from disk, clears the selection and redraws.
 */
package com.beldarex.hiderx.fragments

import app.util.FileMover
import com.beldarex.hiderx.dataclass.SimpleDataClass
import java.io.File

internal suspend fun PlaceholderFragment.unHideSelectedVideosForCameraFinish() {

        selectedVideos.forEach {
            photoList?.remove(SimpleDataClass(it.path,it.name!!,true))
        }
        // Recompute the folder's total size and item count from what is left on disk
        val files = File(currentFolder?.path).listFiles()
        files?.size?.let { count ->
            val totalSize = files.filter { it.isFile && it.length() > 0 }.sumOf { it.length() }
            currentFolder?.size = FileMover.formatSize(totalSize, 1)
            // The count includes every listing entry, even the empty files and folders that the
            // size sum skips.
            currentFolder?.noOfItems = count
        }

        selectedVideos.clear()
        childAdapter?.itemsList = photoList!!
        photosAdapter?.notifyDataSetChanged()
        setLoading(false)

}
