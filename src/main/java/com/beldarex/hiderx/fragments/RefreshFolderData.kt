/*
 * Runs scanFolder on the IO dispatcher; scanFolder switches back to Main itself for the view
 * update.
 */
package com.beldarex.hiderx.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaceholderFragment.refreshFolderData(path: String) {
    withContext(Dispatchers.IO) {
        scanFolder(path)
    }
}
