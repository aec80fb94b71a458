/*
 * Calls addItems with true on itemsToSortSecond when showHidden is set and that list has items,
 * and otherwise on itemsToSort.
 */
package com.simplemobiletools.filemanager.pro

internal fun sizeLargestFirstUpdate(fragment: ItemsListFragment, showHidden: Boolean) {
    if (showHidden && fragment.itemsToSortSecond.size > 0)
        fragment.addItems(fragment.itemsToSortSecond, true)
    else fragment.addItems(fragment.itemsToSort, true)
}
