/*
 * Appends the fragment's list to tempList, then sorts all of tempList by path and reverses it,
 * giving descending path order.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

fun ItemsListFragment.addListToTempList(tempList: ArrayList<ListItem>) {
    tempList.addAll(list)
    tempList.apply {
        if (size > 1) sortBy { it.path }
    }
    tempList.reverse()
}
