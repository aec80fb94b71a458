/*
 * Returns the adapter's selected items for a rename.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileDirItem

fun ItemsListAdapter.renameFileDirItems(): ArrayList<FileDirItem> {
    return getSelectedFileDirItems()
}
