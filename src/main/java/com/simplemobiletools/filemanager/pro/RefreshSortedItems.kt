/*
 * Re-shows sorted items, using the second list only when hidden items are shown and that list is
 * non-empty.
 */
package com.simplemobiletools.filemanager.pro

fun ItemsListFragment.refreshSortedItems(hiddenItemsShow: Boolean) {
    if (hiddenItemsShow && itemsToSortSecond.size > 0) {
        addItems(itemsToSortSecond,true)
    } else {
        addItems(itemsToSort,true)
    }
}
