/*
 * Finishes opening a folder. It reads the folder's sort mode on the IO dispatcher and sets it on
 * FileDirItem. It then sorts the listed items off the main thread and shows them on Main. The work
 * stops if the fragment has moved to another path or detached.
 */
package com.simplemobiletools.filemanager.pro.fragments

import app.filebrowser.model.FileDirItem
import com.simplemobiletools.commons.ListItem
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenPathLoader(
    private val fragment: ItemsFragment,
    private val originalPath: String,
    private val listItems: ArrayList<ListItem>
) {

    suspend fun load() {
        // Stops early if the user has already navigated away or the fragment was removed.
        if (fragment.currentPath != originalPath || !fragment.isAdded) {
            return
        }

        val sortMode = withContext(Dispatchers.IO) {
            FolderSortingLoader(fragment).load()
        }

        FileDirItem.setSortMode(sortMode)

        withContext(Dispatchers.IO) {
            ListSortTask(listItems).run()
        }

        withContext(Dispatchers.Main) {
            // Checked again because the path or attachment may have changed while the IO steps
            // were suspended.
            if (fragment.currentPath != originalPath || !fragment.isAdded) return@withContext
            ItemsRefresher(fragment, listItems).run()
        }
    }
}
