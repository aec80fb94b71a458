/*
 * Sorts a listing by the folder's saved sort mode, then hands it to refreshSortedListing on the
 * main thread.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.extensions.config
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.simplemobiletools.commons.FileDirItem

internal suspend fun ItemsListFragment.prepareOpenedPath(path: String, listItems: ArrayList<FileItem>) {
    val sortValue = context?.config?.getFolderSorting(path) ?: 0
    // This sets the shared static sortMode, which both the sort below and refreshSortedListing
    // read. With no context, the mode is 0.
    FileDirItem.sortMode = sortValue
    listItems.sort()
    CoroutineScope(Dispatchers.Main).launch {
        refreshSortedListing(listItems)
    }
}
