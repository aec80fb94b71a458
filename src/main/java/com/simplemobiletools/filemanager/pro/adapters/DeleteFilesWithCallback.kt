/*
 * Runs the same root check, storage-access dialog and deletion as deleteFilesStep, but takes a
 * callback that runs on the UI thread just before the deleted rows are removed from the adapter's
 * lists. The root test goes through rootDeleteCheck, which reads AppPreferences.isRootDisabled.
 * Items and indexes come from the single listItem or from the adapter's selected keys and are
 * handed to the adapter and its listener. Any exception silently ends the step.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.example.resources.runOffMainThread
import com.example.resources.withMainContext
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.extensions.isPathOnRoot
import app.util3.ActivityUtils

suspend fun deleteFilesWithCallback(listItem: FileItem?, adapter: ItemsListAdapter, pos: Int, callback: () -> Unit) {
    // Only this first path decides the root check, whether one item or a whole selection is being
    // deleted.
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
            val allow = withMainContext { rootDeleteCheck() }

            if (!allow) {
                ActivityUtils.showToast(adapter.activity, R.string.rooted_device_only)
                return
            }
        } catch (_: Exception) {
            return
        }
    }

    try {
        // If the dialog reports deletion as not allowed, deleteSelectedWithCallback returns before
        // touching any list, and the callback never runs.
        adapter.activity.handleSAFDialog(firstPath) { allowDeletion ->
            runOffMainThread { deleteSelectedWithCallback(allowDeletion, adapter, listItem, pos, callback) }
        }
    } catch (_: Exception) {
    }
}

private fun deleteSelectedWithCallback(
    allowDeletion: Boolean, adapter: ItemsListAdapter, listItem: FileItem?, pos: Int, callback: () -> Unit
) {
    if (!allowDeletion) return
    var itemsToDeleteForRename = ArrayList<FileItem>(adapter.selectedKeys.size)
    var removeItemIndexes = ArrayList<Int>()
    var currList: MutableList<FileItem>? = null
    if (listItem != null) {
        itemsToDeleteForRename.add(listItem)
        removeItemIndexes.add(pos)
    } else {
        try {
            val snapshot = LinkedHashSet(adapter.selectedKeysSnapshot())
            for (key in snapshot) {
                val useHidden = adapter.showHid && !adapter.showHidInternal && adapter.hiddenList.size > 0
                val base = if (useHidden) adapter.hiddenList else adapter.listItems
                val list = ArrayList(base)
                // Each key replaces currList with a fresh copy of the same base list, so the last
                // copy is the one trimmed and written back.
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

    // Sorting high to low keeps indexes valid during removal: with [0, 2], removing 2 and then 0
    // deletes the intended rows.
    removeItemIndexes.sortDescending()
    adapter.removeSelectedItems(removeItemIndexes)
    adapter.listener?.deleteFiles(itemsToDeleteForRename)

    adapter.activity.runOnUiThread {
        // The callback runs before the rows are removed and before notifyDataSetChanged.
        callback()
        removeDeletedWithCallback(removeItemIndexes, currList, adapter)
    }
}

private fun removeDeletedWithCallback(removeItemIndexes: ArrayList<Int>, currList: MutableList<FileItem>?, adapter: ItemsListAdapter) {
    for (index in removeItemIndexes) {
        // An index beyond the copy's size falls through to the adapter's live list, and is removed
        // there only when it is in range.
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
