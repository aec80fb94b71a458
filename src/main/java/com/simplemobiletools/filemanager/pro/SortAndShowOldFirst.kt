/*
 * Sorts both stored lists oldest-first by modifiedAt, then on the main thread shows one of them,
 * using the same choice as showItemsNewFirstThreedot.
 */
package com.simplemobiletools.filemanager.pro

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ItemsListFragment.sortAndShowOldFirst(hiddenItemsShow: Boolean) {
    // Cancellation is rethrown; any other Throwable is swallowed, and the list stays as it was.
    try {
        // These lines share references with the stored lists, so sortBy also reorders storedItems
        // and storedItemsSecond in place.
        itemsToSort = storedItems
        itemsToSortSecond = storedItemsSecond

        // Lists with zero or one item are left unsorted.
        if (itemsToSort.size > 1)
            itemsToSort.sortBy { it.modifiedAt }

        if (itemsToSortSecond.size > 1)
            itemsToSortSecond.sortBy { it.modifiedAt }

        withContext(Dispatchers.Main) {
            if (hiddenItemsShow && !isHashMapItems() && itemsToSortSecond.size > 0) {
                addItems(items = itemsToSortSecond, forceUpdate = true, isInd = true)
            } else {
                addItems(items = itemsToSort, forceUpdate = true, isInd = false)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (_: Throwable) {

    }

}
