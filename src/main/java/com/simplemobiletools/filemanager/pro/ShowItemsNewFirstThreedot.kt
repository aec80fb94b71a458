/*
 * Shows itemsToSortSecond when hidden items are requested, not hash-mapped and non-empty;
 * otherwise shows itemsToSort.
 */
package com.simplemobiletools.filemanager.pro

suspend fun ItemsListFragment.showItemsNewFirstThreedot(hiddenItemsShow: Boolean) {
    if (hiddenItemsShow && !isHashMapItems() && itemsToSortSecond.size > 0) {
        addItems(items = itemsToSortSecond, forceUpdate = true, isInd = true)
    } else
        addItems(items = itemsToSort, forceUpdate = true, isInd = false)
}
