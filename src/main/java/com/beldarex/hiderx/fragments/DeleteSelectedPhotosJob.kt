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
    selectedPhotos.toList().forEach {
        val file = File(it.path)
        // A file that could not be deleted keeps its row and stays in the list.
        if (file.delete() || !file.exists()) {
            HiddenFilesDatabase.getDatabase(requireContext())?.hiddenFilesDao()?.deleteByPath(it.path)
        } else {
            selectedPhotos.remove(it)
        }
    }

    // Switch to the main thread to update UI
    withContext(Dispatchers.Main) {
        if (pagerPosition == 2) {
            selectedPhotos.forEach {
                // Removal matches an entry built from the same path, name and true flag.
                folderItems?.remove(SimpleDataClass(it.path, it.name!!, true))
                currentFile?.noOfFiles = currentFile?.noOfFiles?.minus(1)
            }
            // Cleared only after the loop, which reads this list.
            selectedPhotos.clear()

            // Update the UI for the selectable adapter
            childAdapter?.itemsList = folderItems!!
            childAdapter?.notifyDataSetChanged()
        } else {
            // Handle other modes
            selectedPhotos.forEach { item ->
                hiddenPhotos.remove(item)
            }
            selectedPhotos.clear()
            photosAdapter?.setPhotos(hiddenPhotos)
            photosAdapter?.notifyDataSetChanged()
        }
        // Runs in both modes, ending the loading state.
        progressDialog?.dismiss()
    }
}
