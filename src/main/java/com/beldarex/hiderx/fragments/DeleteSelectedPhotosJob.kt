package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.dataclass.SimpleDataClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Deletes each selected photo file and its database row, then updates the list and adapter for the
 * current mode on the main thread.
 */
internal suspend fun PlaceholderFragment.deleteSelectedPhotos() {
    // Remove the selected files from storage and from the database
    selectedPhotos.forEach {
        val file = File(it.path)
        file.delete()
        HiddenFilesDatabase.getDatabase(requireContext())?.hiddenFilesDao()?.deleteByPath(it.path)
    }

    // Switch to the main thread to update UI
    withContext(Dispatchers.Main) {
        if (mode == 2) {
            selectedPhotos.forEach {
                // Removal matches an entry built from the same path, name and true flag.
                selectableItems?.remove(SimpleDataClass(it.path, it.name!!, true))
                fileData?.noOfFiles = fileData?.noOfFiles?.minus(1)
            }
            // Cleared only after the loop, which reads this list.
            selectedPhotos.clear()

            // Update the UI for the selectable adapter
            selectableAdapter?.setItems(selectableItems!!)
            selectableAdapter?.notifyDataSetChanged()
        } else {
            // Handle other modes
            selectedPhotos.forEach { item ->
                photos.remove(item)
            }
            selectedPhotos.clear()
            photosAdapter?.setPhotos(photos)
            photosAdapter?.notifyDataSetChanged()
        }
        // Runs in both modes, ending the loading state.
        setLoading(false)
    }
}
