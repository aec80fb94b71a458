/*
 * Fills the fragment's list through addItems: when the hidden flag is set and itemsToSortSecond is
 * non-empty, that list is used; otherwise itemsToSort is used.
 */
package com.simplemobiletools.filemanager.pro

fun fileNameAZThreedotSort(showHiddenTvFlag : Boolean, threeDotSorting: ItemsListFragment){
    if (showHiddenTvFlag){
        if (threeDotSorting.itemsToSortSecond.size > 0) {
            threeDotSorting.addItems(threeDotSorting.itemsToSortSecond, true)
        }else{
            threeDotSorting.addItems(threeDotSorting.itemsToSort, true)
        }
    }else{
        threeDotSorting.addItems(threeDotSorting.itemsToSort, true)
    }
}
