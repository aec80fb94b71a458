package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileItem as a_2

/**
 * Uses the same adapter call as selectedItemsForCopyMove, so both see one selection.
 */
fun selectedItemsForAddFiles(adapter: ItemsListAdapter): ArrayList<a_2> = adapter.getSelectedFileDirItems()
