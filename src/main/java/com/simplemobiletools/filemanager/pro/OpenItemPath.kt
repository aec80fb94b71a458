/*
 * Opens a non-media item: zip files are decompressed through the adapter, and anything else opens
 * through an intent.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.filemanager.pro.adapters.decompressSelection
import com.simplemobiletools.filemanager.pro.extensions.tryOpenPathIntent

suspend fun openItemPath(path: String, fragment: ItemsListFragment, item: ListItem) {
    if (path.endsWith(".zip"))
        fragment.mainAdapter?.decompressSelection(item)
    else
        runCatching {
            // Skipped with no activity or inside TrashActivity; any exception from opening is
            // swallowed.
            if (fragment.activity != null && fragment.activity !is TrashActivity) {
                fragment.activity?.tryOpenPathIntent(path, false)
            }
        }
}
