/*
 * Drops each given item from the fragment's stored items, but only when folderClicked equals 12,
 * then checks whether the screen should close.
 */
package com.simplemobiletools.filemanager.pro

import app.filebrowser.model.FileDirItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun deleteFilesRemove(deletingFiles: ItemsListFragment, files : ArrayList<FileDirItem>){
    if (deletingFiles.folderClicked != null && deletingFiles.folderClicked == 12) {
        val iterator: Iterator<FileDirItem> = files.iterator()
        while (iterator.hasNext()) {
            val filePath = iterator.next()
            // Items missing from the stored list are skipped, and remove takes out only the first
            // equal entry.
            if (deletingFiles.storedItems.contains(filePath)) {
                (deletingFiles.storedItems as MutableCollection<FileDirItem>).remove(filePath)

            }

        }
        // Leave the screen once no stored items remain
        CoroutineScope(Dispatchers.Main).launch{
            deleteFilesBackCheck(deletingFiles)
        }
    }

}
