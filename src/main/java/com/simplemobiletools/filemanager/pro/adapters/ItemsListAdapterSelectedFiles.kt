/*
 * Returns the adapter's currently selected items.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileDirItem

fun ItemsListAdapter.getIsListNotEmptyFiles(): ArrayList<FileDirItem> {
    return getSelectedFileDirItems()
}
