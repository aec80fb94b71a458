/*
 * Sorts both stored lists oldest-first by dateModified, then shows one on the main thread,
 * choosing it the same way refreshSortedItems does. Any exception is swallowed by runCatching.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ItemsListFragment.sortAndRefreshOldFirst(hiddenItemsShow : Boolean) {
    runCatching {
        itemsToSort=storedItems
        itemsToSortSecond=storedItemsSecond

        // Lists of zero or one item are already in order, so sorting is skipped.
        if(itemsToSort.size > 1){
            itemsToSort.sortBy { (it as ListItem).dateModified }
        }
        if(itemsToSortSecond.size > 1){
            itemsToSortSecond.sortBy { (it as ListItem).dateModified }
        }

        withContext(Dispatchers.Main){
            if (hiddenItemsShow && itemsToSortSecond.size > 0) {
                addItems(itemsToSortSecond,true)
            } else {
                addItems(itemsToSort,true)
            }
        }
    }
}
