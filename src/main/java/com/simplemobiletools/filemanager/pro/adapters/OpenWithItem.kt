/*
 * Opens a file in an external app, using either the given list item or, when none is given, the
 * adapter's first selected path. A folder gets a toast instead of being opened. When nothing is
 * selected, a long no-item-selected toast is shown.
 */
package com.simplemobiletools.filemanager.pro.adapters

import android.widget.Toast
import com.example.resources.withMainContext
import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.extensions.openWith
import utils.ContentPathUtils

suspend fun openWithItem(adapter: ItemsListAdapter, listItem: ListItem?) {
    if (listItem != null) {
        if (listItem.isDirectory) {
            runCatching { ContentPathUtils.showToast(adapter.activity, "Selected item is a folder.") }
        } else {
            adapter.activity.openWith(listItem.fullPath)
        }
    } else {
        // This path is opened on the main context, and openWithPath runs its own folder check.
        val selectedItem = adapter.getFirstSelectedItemPath()
        if (selectedItem != null) {
            withMainContext { openWithPath(adapter, selectedItem) }
        } else {
            Toast.makeText(
                adapter.activity,
                adapter.activity.getString(R.string.no_item_selected),
                Toast.LENGTH_LONG,
            ).show()
        }
    }
}
