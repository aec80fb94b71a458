/*
 * Runs on the main thread once the camera photo moves finish. It drops the moved entries from
 * photoList, recomputes the current folder's size from disk, clears the selection and redraws the
 * adapters before ending the loading state.
 */
package com.beldarex.hiderx.fragments

import app.util.FileMover
import com.beldarex.hiderx.dataclass.SimpleDataClass
import java.io.File

internal suspend fun PlaceholderFragment.unHideSelectedPhotosForCameraFinish() {

        selectedPhotos.forEach {
            photoList?.remove(SimpleDataClass(it.path, it.name, true))
        }

      // Recompute the folder's total size and item count from what is left on disk
      val files = File(currentFolder?.path).listFiles()
      files?.size?.let { count ->
          val totalSize = files.filter { it.isFile && it.length() > 0 }.sumOf { it.length() }
          currentFolder?.size = FileMover.formatSize(totalSize, 1)
          currentFolder?.noOfItems = count
      }

        selectedPhotos.clear()
        childAdapter?.itemsList = photoList!!
        // This replaces the on-disk count set above with the size of the in-memory list.
        currentFolder?.noOfItems = photoList?.size!!
        photosAdapter?.notifyDataSetChanged()
    setLoading(false)

}
