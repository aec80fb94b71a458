/*
 * Hands back the adapter's current selectedFileDirItems list as the files to restore.
 */
package com.simplemobiletools.filemanager.pro.adapters

import app.filebrowser.model.FileDirItem

internal fun getRestoreFiles(adapter: ItemsListAdapter): ArrayList<FileDirItem> =
    adapter.selectedFileDirItems
