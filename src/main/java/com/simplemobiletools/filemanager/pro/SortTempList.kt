/*
 * Appends the fragment's list to tempList, then sorts everything by path and reverses it, which
 * gives descending path order.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

fun sortTempList(tempList: ArrayList<ListItem>, sortList: ItemsListFragment) {
    tempList.addAll(sortList.list)
    if (tempList.size > 1)
        tempList.sortWith(ListItemPathComparator())

    tempList.reverse()

}
