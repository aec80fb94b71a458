/*
 * Exposes the adapter's selectedFileDirItems property directly, without building a new list.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileDirItem

fun ItemsListAdapter.getSelectedFileDirItems(): ArrayList<FileDirItem> {
    return selectedFileDirItems
}
