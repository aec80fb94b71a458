package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.dataclass.SimpleDataClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Same flow as photo deletion, applied to the selected videos.
 */
internal suspend fun PlaceholderFragment.deleteSelectedVideos() {
    selectedVideos.toList().forEach {
        val file = File(it.path)
        // A file that could not be deleted keeps its row and stays in the list.
        if (file.delete() || !file.exists()) {
            HiddenFilesDatabase.getDatabase(requireContext())?.hiddenFilesDao()?.deleteByPath(it.path)
        } else {
            selectedVideos.remove(it)
        }
    }
    // Switch to the main thread to update UI
    withContext(Dispatchers.Main) {
        if (pagerPosition == 2) {
            selectedVideos.forEach { item ->
                folderItems?.remove(SimpleDataClass(item.path, item.name!!, true))
                // One decrement per deleted video; stays null if fileData or its count is null.
                currentFile?.noOfFiles = currentFile?.noOfFiles?.minus(1)
            }
            // Cleared only after the loop, which reads this list.
            selectedVideos.clear()
            // Now update the UI for selectable adapter
            childAdapter?.itemsList = folderItems!!
            childAdapter?.notifyDataSetChanged()
        } else {
            selectedVideos.forEach { item ->
                hiddenVideos.remove(item)
            }
            selectedVideos.clear()
            videosAdapter?.setVideos(hiddenVideos)
            videosAdapter?.notifyDataSetChanged()
        }
        // Loading ends in both modes.
        progressDialog?.dismiss()
    }
}
