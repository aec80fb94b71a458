/*
 * Applies a folder's saved sort order to its items, then refreshes the fragment on the main
 * dispatcher.
 */
package com.simplemobiletools.filemanager.pro

import app.filebrowser.model.FileDirItem
import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.filemanager.pro.extensions.config
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun loadFolderSorting(fragment: ItemsListFragment, path: String, listItems: ArrayList<ListItem>) {
    // Falls back to 0 without a context; stored in the shared FileDirItem.sortMode, which
    // refreshAfterOpen copies into the fragment.
    val folderSorting = fragment.context?.config?.getFolderSorting(path) ?: 0
    FileDirItem.sortMode = folderSorting
    listItems.sort()
    CoroutineScope(Dispatchers.Main).launch {
        refreshAfterOpen(fragment, listItems)
    }
}
