/*
 * Removes the selected entries from the adapter's active list once an action on them is done. The
 * selected files are read on the main context first. Off the main thread, each selected key is
 * matched to a list position by path hash and the adapter removes those positions. On the UI
 * thread, a copy of the list without those positions then replaces it. Finally the listener drops
 * the files and action mode ends.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.example.resources.runOffMainThread
import com.example.resources.withMainContext
import com.simplemobiletools.commons.FileItem

suspend fun finishActionItemPressed(adapter: ItemsListAdapter) {
    // Read first, so the listener at the end gets the files that were selected.
    val selectedFiles = withMainContext { adapter.getSelectedFileDirItems() }
    val itemsToRemove = mutableListOf<Int>()

    adapter.listener?.updateActionMode(false)

    runOffMainThread {
        // Copying into a LinkedHashSet drops duplicate keys and keeps the selection order.
        val selectedPositions = LinkedHashSet<Int>()
        selectedPositions.addAll(adapter.selectedKeys)

        selectedPositions.forEach { key ->
            val listOfList = if ((adapter.showHid == true) && (adapter.showHidInternal == false)) {
                if (adapter.hiddenList?.size!! > 0) {
                    adapter.hiddenList!!
                } else {
                    adapter.listItems
                }
            } else {
                adapter.listItems
            }

            // -1 when no item matches the selected key
            var itemToRemove = listOfList.indexOfFirst { it.path.hashCode() == key }
            itemsToRemove.add(itemToRemove)
        }

        // Ascending order, so [5, 2] becomes [2, 5] and the reversed loop removes 5 before 2.
        itemsToRemove.sort()
        adapter.removeSelectedItems(itemsToRemove)

        // Working copy of the active list; removals happen here, then the copy replaces the list.
        var items = mutableListOf<FileItem>()
        items.apply {
            if ((adapter.showHid == true) && (adapter.showHidInternal == false)) {
                if (adapter.hiddenList?.size!! > 0) {
                    addAll(adapter.hiddenList!!)
                } else {
                    addAll(adapter.listItems)
                }
            } else {
                addAll(adapter.listItems)
            }
        }
        adapter?.activity?.runOnUiThread {
            // highest position first, so a removal does not shift the positions still to remove
            itemsToRemove.asReversed().forEach { pos ->

                if ((adapter.showHid == true) && (adapter.showHidInternal == false) && adapter.hiddenList?.size!! > 0) {
                    // The bounds check skips the -1 entries and any position past the end.
                    if (pos >= 0 && pos < items.size) {
                        items.removeAt(pos)
                    }
                } else if (pos >= 0 && pos < items.size) {
                    items.removeAt(pos)
                }


            }
            if ((adapter.showHid == true) && (adapter.showHidInternal == false)) {
                if (adapter.hiddenList?.size!! > 0) {
                    adapter.hiddenList = items
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.listItems = items
                    adapter.notifyDataSetChanged()
                }
            } else {
                adapter.listItems = items
                adapter.notifyDataSetChanged()
            }
        }
    }

    adapter.listener?.removeFilesFromList(selectedFiles)
    // Only the Status_Saver screen reopens its path after the removal.
    if (adapter.pathListActivity== "Status_Saver"){
        adapter.listener?.openThePath()
    }
    adapter.finishActMode()

    adapter.activity.runOnUiThread {
        adapter?.notifyDataSetChanged()
        }

    if (adapter.view != null) {
        adapter.showSnackBar()
    }
}
