package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileItem as a_2

/**
 * Renaming acts on the items returned by getSelectedFileDirItems.
 */
fun ItemsListAdapter.renameFileDirItems(): ArrayList<a_2> {
    return getSelectedFileDirItems()
}
