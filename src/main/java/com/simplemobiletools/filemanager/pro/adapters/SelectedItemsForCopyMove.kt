/*
 * Passes the adapter's selected FileDirItems through unchanged.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileDirItem

fun selectedItemsForCopyMove(adapter: ItemsListAdapter): ArrayList<FileDirItem> = adapter.getSelectedFileDirItems()
