/*
 * Refreshes the options menu and applies FileDirItem.sortMode to the list. Before overwriting
 * sortByValue, it records whether this is the first sort, meaning sortByValue is still -1.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.FileDirItem

internal suspend fun ItemsListFragment.refreshSortedListing(listItems: ArrayList<FileItem>) {
    activity?.invalidateOptionsMenu()
    firstTimeSorting = sortByValue == -1

    sortByValue = FileDirItem.sortMode
    applySorting(FileDirItem.sortMode, listItems)
    dismissDialog()
}
