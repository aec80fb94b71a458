package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileItem as a_2

/**
 * Returns the selected items, not a flag, and may be empty.
 */
fun ItemsListAdapter.getIsListNotEmptyFiles(): ArrayList<a_2> {
    return getSelectedFileDirItems()
}
