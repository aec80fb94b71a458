package com.simplemobiletools.filemanager.pro.adapters

import app.filemanager.model.FileDirItem

/**
 * Returns whatever selectedFileDirItems yields, with no filtering or sorting.
 */
internal fun ItemsListAdapter.restoreTheItemsFiles(): ArrayList<FileDirItem> {
    return selectedFileDirItems
}
