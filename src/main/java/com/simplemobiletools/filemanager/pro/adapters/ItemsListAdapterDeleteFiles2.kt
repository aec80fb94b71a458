/*
 * Works like the single-item or selection delete above, but also takes a callback that runs on the
 * UI thread once the removal requests are made. The entry point checks the root path and storage
 * access, and the worker runs off the main thread. List edits and the refresh are posted back to
 * the UI thread.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.example.resources.runOffMainThread
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.extensions.isPathOnRoot
import extensions.showErrorToast
import root.RootChecker

internal suspend fun ItemsListAdapter.deleteFiles2(listItem: FileItem?, pos: Int, callback: () -> Unit) {
    // An explicit item wins. Otherwise the first selected path is used only for the checks, and a
    // missing path returns without calling the callback.
    val path = listItem?.path ?: getFirstSelectedItemPath()
    if (path == null) return

    try {
        // Without root access on a root path, only a toast is shown and the callback never runs.
        if (activity.isPathOnRoot(path) && !RootChecker.isRootAvailable()) {
            activity.showErrorToast(R.string.rooted_device_only)
        } else {
            activity.handleSAFDialog(path) { granted ->
                deleteAfterPermission(this,listItem, pos,callback, granted)
            }
        }
    } catch (_: Exception) {
    }
}

private fun deleteAfterPermission(adapter: ItemsListAdapter,listItem: FileItem?, pos: Int,callback: () -> Unit, granted: Boolean) {
    // Collection and removal requests run off the main thread, and list edits are posted back
    // afterwards.
    runOffMainThread {
        deleteSelected(granted,adapter, listItem, pos,callback)
    }
}

private fun deleteSelected(granted: Boolean, adapter: ItemsListAdapter, listItem: FileItem?, pos: Int,callback: () -> Unit, ) {
    // Denied access returns before the callback, so it runs only for granted deletions.
    if (!granted) return

    val fileDirItemsToDelete = java.util.ArrayList<FileItem>(adapter.selectedKeys.size)
    val positions = java.util.ArrayList<Int>()
    var filteredList: ArrayList<FileItem>? = null

    if (listItem != null) {
        fileDirItemsToDelete.add(listItem)
        positions.add(pos)
    } else {
        try {
            val selectedKeys = adapter.selectedKeys.clone() as java.util.LinkedHashSet<*>
            for (key in selectedKeys) {
                // The list copy is rebuilt from hiddenList or listItems, using the same visibility
                // test as the later writes.
                filteredList = ArrayList()
                if (adapter.showHid && !adapter.showHidInternal && adapter.hiddenList.size > 0) {
                    filteredList.addAll(adapter.hiddenList)
                } else {
                    filteredList.addAll(adapter.listItems)
                }

                // A key matches an item whose path hash code equals it; unmatched keys are
                // skipped.
                val position = filteredList.indexOfFirst { it.path.hashCode() == key }
                if (position != -1) {
                    positions.add(position)
                    if (adapter.showHid && !adapter.showHidInternal && adapter.hiddenList.size > 0) {
                        fileDirItemsToDelete.add(filteredList[position])
                    } else {
                        fileDirItemsToDelete.add(filteredList[position])
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    // highest positions first, so removing one does not shift the others
    positions.sortDescending()
    adapter.removeSelectedItems(positions)
    adapter.listener?.deleteFiles(fileDirItemsToDelete)

    adapter.activity.runOnUiThread {
        // Runs before the list edits below, on the UI thread.
        callback()
        // Positions are removed from the copy when one exists; otherwise the backing list is
        // edited directly, and out-of-range positions are skipped.
        positions.forEach { position ->
            if (filteredList != null && position < filteredList!!.size) {
                filteredList!!.removeAt(position)
            } else {
                if (adapter.showHid && !adapter.showHidInternal && adapter.hiddenList.size > 0) {
                    if (position >= 0 && position < adapter.hiddenList.size) {
                        adapter.hiddenList.removeAt(position)
                    }
                } else {
                    if (position >= 0 && position < adapter.listItems.size) {
                        adapter.listItems.removeAt(position)
                    }
                }
            }
        }
        if (filteredList != null) {
            if (adapter.showHid && !adapter.showHidInternal && adapter.hiddenList.size > 0) {
                adapter.hiddenList = filteredList!!
            } else {
                adapter.listItems = filteredList!!
            }
            adapter.notifyDataSetChanged()
        }
    }
}
