/*
 * Uses itemsToSortSecond only when hidden items are shown and that list is non-empty, so an empty
 * list falls back to itemsToSort.
 */
package com.simplemobiletools.filemanager.pro

internal fun sizeSmallestFirstUpdate(
    fragment: ItemsListFragment, showHidden: Boolean) {
    if (showHidden && fragment.itemsToSortSecond.size > 0)
        fragment.addItems(fragment.itemsToSortSecond, true)
    else fragment.addItems(fragment.itemsToSort, true)
}
