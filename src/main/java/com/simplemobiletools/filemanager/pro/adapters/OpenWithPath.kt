/*
 * Opens a file path in another app, or shows a toast when the path is a directory; the outer
 * runCatching discards every exception.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.example.resources.withIoContext
import com.simplemobiletools.filemanager.pro.extensions.openWith
import java.io.File
import utils.ContentPathUtils

suspend fun openWithPath(adapter: ItemsListAdapter, selectedItem: String) {
    runCatching {
        if (File(selectedItem).isDirectory) {
            runCatching { ContentPathUtils.showToast(adapter.activity, "Selected item is a folder.") }
        } else {
            // The openWith call is switched to the IO context.
            withIoContext { runCatching { adapter.activity.openWith(selectedItem) } }
        }
    }
}
