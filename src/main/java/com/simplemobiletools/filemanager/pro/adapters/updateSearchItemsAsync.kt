/*
 * Replaces hiddenList's contents with the given items when showHid is on, showHidInternal is off
 * and hiddenList is non-empty; otherwise it replaces the adapter's listItems, and it returns
 * addAll's result.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.ListItem
import java.util.ArrayList

internal fun ItemsListAdapter.updateSearchItemsAsync(listItems: ArrayList<ListItem>): Boolean {
    return if (this.showHid && !showHidInternal && hiddenList.size > 0)
        hiddenList.run {
            clear()
            addAll(listItems)
        }
    else
        this.listItems.run {
            clear()
            addAll(listItems)
        }
}
