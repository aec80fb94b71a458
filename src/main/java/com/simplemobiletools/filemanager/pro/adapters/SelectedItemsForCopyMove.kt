package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileItem as a_2

/**
 * Reads the adapter's selection at the time of the call.
 */
fun selectedItemsForCopyMove(adapter: ItemsListAdapter): ArrayList<a_2> = adapter.getSelectedFileDirItems()
