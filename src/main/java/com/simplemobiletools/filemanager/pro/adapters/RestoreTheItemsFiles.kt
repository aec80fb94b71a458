/*
 * Hands back the adapter's current selection as file items.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileDirItem

internal fun ItemsListAdapter.restoreTheItemsFiles(): ArrayList<FileDirItem> {
    return selectedFileDirItems
}
