package com.beldarex.hiderx.fragments

import app.ui.FileManager
import com.beldarex.hiderx.database.HiddenFilesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Restores each selected photo, then drops the restored ones from the hidden list on the main
 * thread.
 */
suspend fun PlaceholderFragment.unhidePhotos(isEnabled: Boolean) {
    val picturesDir = FileManager.hiddenFolder();
    val db = HiddenFilesDatabase.getDatabase(requireContext())
    val restoredPhotos = selectedPhotos.toMutableList().apply { clear() }

    for(photo in selectedPhotos) {
        // Restore to the recorded original location when allowed, else into the hidden folder
        val originalPath: String =
            if (db != null && photo.originalPath != null && photo.originalPath != "" && isEnabled) photo.originalPath!!
            else picturesDir?.path + "/" + photo.name!!;
        // A null context counts as a failed restore; only successful restores reach unhideDialog.
        if (context?.let { FileManager.restoreFile(photo.path!!, originalPath, null, it) } == true) {
            // remove corresponding item in database
            db?.hiddenFilesDao()?.deleteByPath(photo.path)
            restoredPhotos.add(photo)
            unhideDialog?.onFileRestored(originalPath)
        }
    }

    withContext(Dispatchers.Main) {

        // Only photos that were restored leave the list.
        for (photo in restoredPhotos) {
            hiddenPhotos.remove(photo)
        }
        selectedPhotos.clear()
        photosAdapter?.setPhotos(hiddenPhotos)
        photosAdapter?.notifyDataSetChanged()
        setActionMode(false)
    }
}
