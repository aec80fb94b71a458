package com.simplemobiletools.filemanager.pro.adapters

import app.filemanager.model.FileDirItem

/**
 * Contents and order come straight from selectedFileDirItems.
 */
fun ItemsListAdapter.getSelectedFileDirItems(): ArrayList<FileDirItem> {
    return selectedFileDirItems
}
