/*
 * Reads the selection on the main context and calls the callback with true only when it is
 * non-empty.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.example.resources.withMainContext

private suspend fun ItemsListAdapter.notifyIfListNotEmpty(callback: ((Boolean) -> Unit)?) {
    val selectedItems = withMainContext { selectedFileDirItems }
    if(selectedItems.size > 0) {
        callback?.invoke(true)
    }
}
