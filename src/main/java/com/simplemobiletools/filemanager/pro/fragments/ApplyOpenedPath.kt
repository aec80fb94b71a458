/*
 * Sorts a loaded folder listing off the main thread by that folder's saved sort order, then shows
 * it, dropping the result if the fragment has moved to another path or detached.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.simplemobiletools.commons.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.simplemobiletools.commons.FileDirItem

internal suspend fun ItemsFragment.applyOpenedPath(
    originalPath: String,
    listItems: ArrayList<FileItem>,
) {
    if (currentPath != originalPath || !isAdded) return
    // The shared sort order is read by the items' comparison when the list is sorted
    FileDirItem.sortMode = withContext(Dispatchers.IO) {
        folderSortingValue()
    }
    withContext(Dispatchers.IO) {
        listItems.sort()
    }
    withContext(Dispatchers.Main) {
        // Checked again because the path may change or the fragment may detach during the
        // background work.
        if (currentPath != originalPath || !isAdded) return@withContext
        activity?.invalidateOptionsMenu()
        addItems(listItems, isHeaderShow)
    }
}
