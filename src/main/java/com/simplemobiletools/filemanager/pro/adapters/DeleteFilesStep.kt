/*
 * Deletes the tapped item, or else the adapter's selection, after a root check and a
 * storage-access dialog. deleteFilesStep stops with a toast when the first path is on root and
 * root is disabled; otherwise handleSAFDialog's answer goes to deleteSelectedItems through
 * runOffMainThread. That function collects the items and their indexes and hands them to the
 * adapter and its listener. removeDeletedItems then drops the rows and refreshes on the UI thread.
 * Any exception ends the step silently.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.example.resources.runOffMainThread
import com.example.resources.withMainContext
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.extensions.isPathOnRoot
import prefs.AppPreferences
import app.util3.ActivityUtils

/**
 * A non-null listItem takes precedence over the selection; with neither a listItem nor a selected
 * path, nothing happens.
 */
suspend fun deleteFilesStep(listItem: FileItem?, adapter: ItemsListAdapter, pos: Int) {
    val firstPath = listItem?.path ?: adapter.getFirstSelectedItemPath() ?: return
    if (try {
            adapter.activity.isPathOnRoot(firstPath)
        } catch (_: Exception) {
            return
        }
    ) {
        try {
            // If the path is on root and root is disabled, a toast is shown and nothing is
            // deleted.
            val allow = withMainContext {
                !AppPreferences.isRootDisabled
            }
            if (!allow) {
                ActivityUtils.showToast(adapter.activity, R.string.rooted_device_only)
                return
            }
        } catch (_: Exception) {
            return
        }
    }

    try {
        adapter.activity.handleSAFDialog(firstPath) { allowDeletion ->
            runOffMainThread {
                deleteSelectedItems(allowDeletion, adapter, listItem, pos)
            }
        }
    } catch (_: Exception) {
    }
}

private fun deleteSelectedItems(allowDeletion: Boolean, adapter: ItemsListAdapter, listItem: FileItem?, pos: Int) {
    if (!allowDeletion) return
    var itemsToDeleteForRename = ArrayList<FileItem>(adapter.selectedKeys.size)
    var removeItemIndexes = ArrayList<Int>()
    var currList: MutableList<FileItem>? = null
    if (listItem != null) {
        itemsToDeleteForRename.add(listItem)
        removeItemIndexes.add(pos)
    } else {
        try {
            // The LinkedHashSet drops duplicate keys while keeping selection order, so each
            // selected item is collected once.
            val snapshot = LinkedHashSet(adapter.selectedKeysSnapshot())
            for (key in snapshot) {
                val useHidden = adapter.showHid && !adapter.showHidInternal && adapter.hiddenList.size > 0
                val base = if (useHidden) adapter.hiddenList else adapter.listItems
                val list = ArrayList(base)
                currList = list
                val position = list.indexOfFirst { it.selectionKey == key }
                if (position != -1) {
                    removeItemIndexes.add(position)
                    itemsToDeleteForRename.add(list[position])
                }
            }
        } catch (_: Exception) {
            return
        }
    }

    // Descending order lets removals run from the end. For example, indexes [1, 3] become [3, 1],
    // so removing 3 first leaves index 1 still pointing at its item.
    removeItemIndexes.sortDescending()
    adapter.removeSelectedItems(removeItemIndexes)
    adapter.listener?.deleteFiles(itemsToDeleteForRename)

    adapter.activity.runOnUiThread {
        removeDeletedItems(removeItemIndexes, currList, adapter)
    }
}

private fun removeDeletedItems(removeItemIndexes: ArrayList<Int>, currList: MutableList<FileItem>?, adapter: ItemsListAdapter) {
    for (index in removeItemIndexes) {
        // On the selection path the copied list is trimmed in place. When currList is null (single
        // listItem), the adapter's live list is edited instead, guarded by a bounds check.
        if (currList != null && index < (currList?.size ?: 0)) {
            currList.removeAt(index)
            continue
        }
        val useHidden = adapter.showHid && !adapter.showHidInternal && adapter.hiddenList.size > 0
        val baseList = if (useHidden) adapter.hiddenList else adapter.listItems
        if (index >= 0 && index < baseList.size) {
            baseList.removeAt(index)
        }
    }

    // Only the selection path writes the trimmed copy back and calls notifyDataSetChanged.
    if (currList != null) {
        val useHiddenAssign = adapter.showHid && !adapter.showHidInternal && adapter.hiddenList.size > 0
        if (useHiddenAssign) {
            adapter.hiddenList = currList
        } else {
            adapter.listItems = currList
        }
        adapter.notifyDataSetChanged()
    }
}
