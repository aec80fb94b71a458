/*
 * Collects the path of each selected item, running the selection lookup on the IO dispatcher.
 */
package com.simplemobiletools.filemanager.pro.adapters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ItemsListAdapter.getSelectedPaths(): List<String> {
    return withContext(Dispatchers.IO) { getSelectedFileDirItems().map { it.path } }
}
