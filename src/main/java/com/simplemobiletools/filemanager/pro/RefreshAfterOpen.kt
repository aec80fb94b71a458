/*
 * Records the current sort mode on the fragment, re-sorts its items and dismisses the dialog.
 */
package com.simplemobiletools.filemanager.pro

import app.filebrowser.model.FileDirItem
import com.simplemobiletools.commons.ListItem

suspend fun refreshAfterOpen(fragment: ItemsListFragment, listItems: ArrayList<ListItem>) {
    fragment.activity?.invalidateOptionsMenu()
    // A sortByValue of -1 means nothing was sorted yet, so this counts as the first sorting.
    if (fragment.sortByValue == -1)
        fragment.firstTimeSorting = true
    else
        fragment.firstTimeSorting = false

    fragment.sortByValue = FileDirItem.sortMode

    fragment.applySorting(sorting = FileDirItem.sortMode, tempFolderItems = listItems)

    fragment.dismissDialog()
}
