/*
 * Reloads items for the largest-first sort. When hidden items are shown and isHashMapItems is
 * false, a non-empty itemsToSortSecond is used with the last flag true; otherwise itemsToSort is
 * used with it false.
 */
package com.simplemobiletools.filemanager.pro

fun ItemsListFragment.sizeLargestFirstThreedotUpdate(hiddenItemsShow: Boolean) {
    if (hiddenItemsShow && !isHashMapItems)
        if (itemsToSortSecond.size > 0) {
            addItems(itemsToSortSecond, true, true)
        } else {
            addItems(itemsToSort, true, false)

        }
    else
        addItems(itemsToSort, true, false)
}
