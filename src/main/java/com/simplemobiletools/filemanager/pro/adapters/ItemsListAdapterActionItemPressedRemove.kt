/*
 * Removes the selected entries from the list the adapter shows: the selection is captured on the
 * main context, positions are found and sorted off the main thread, the trimmed list is published
 * on the UI thread, and then the listener, action mode and snackbar are updated.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.example.resources.runOffMainThread
import com.example.resources.withMainContext
import com.simplemobiletools.commons.FileItem

suspend fun ItemsListAdapter.actionItemPressedRemove() {
    val positions = ArrayList<Int>()
    // Captured before the list changes, so the listener later receives the items that were
    // selected.
    val fileDirItems = withMainContext { selectedFileDirItems }

    listener?.refreshItems(false)

    runOffMainThread {

        // Find the position of each selected item in the shown list on background thread
        for (path in LinkedHashSet(selectedKeysSnapshot())) {
            val adapterItems = if (showHid && !showHidInternal && hiddenList.size > 0) {
                hiddenList
            } else {
                listItems
            }
            val pos = adapterItems.indexOfFirst { it.selectionKey == path }
            positions.add(pos)
        }

        // Highest index first, so each removeAt leaves the smaller indexes still pointing at the
        // same items, for example removing 5 and then 2.
        positions.sortDescending()

        removeSelectedItems(positions)

        // Prepare new list items in background thread
        val newListItems = ArrayList<FileItem>()
        // Copies the same list the positions were looked up in, so they index into it correctly.
        if (showHid && !showHidInternal && hiddenList.size > 0) {
            newListItems.addAll(hiddenList)
        } else {
            newListItems.addAll(listItems)
        }

        // Remove the selected positions from the new list and update the adapter on main thread
        activity.runOnUiThread {
            positions.forEach { position ->
                if (showHid && !showHidInternal && hiddenList.size > 0) {
                    if (position in 0..<newListItems.size) {
                        newListItems.removeAt(position)
                    }
                } else {
                    if (position in 0..<newListItems.size) {
                        newListItems.removeAt(position)
                    }
                }
            }

            if (showHid && !showHidInternal && hiddenList.size > 0) {
                hiddenList = newListItems
                notifyDataSetChanged()
            } else {
                listItems = newListItems
                notifyDataSetChanged()
            }
        }
    }

    listener?.removeFilesFromList(fileDirItems)

    if (pathListActivity == "Status_Saver") {
        listener?.openThePath()
    }
    finishActMode()
    activity.runOnUiThread {
        notifyDataSetChanged()
    }
    if(view != null){
        showSnackBar()
    }
}
