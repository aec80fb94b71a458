package com.simplemobiletools.filemanager.pro.adapters

import app.filemanager.model.FileDirItem

suspend fun ItemsListAdapter.compressSelectedItems(): ArrayList<FileDirItem> {
    // Returns selectedFileDirItems as is, with no filtering.
    return selectedFileDirItems
}
