/*
 * Uses itemsToSortSecond only when hidden items are shown, items are not hash-map based and that
 * list is non-empty; otherwise it uses itemsToSort.
 */
package com.simplemobiletools.filemanager.pro

fun ItemsListFragment.addSortedItemsAZ(hiddenItemsShow: Boolean) {
    if (hiddenItemsShow && !isHashMapItems && itemsToSortSecond.size > 0)
        addItems(itemsToSortSecond, true, true)
    else
        addItems(itemsToSort, true, false)
}
