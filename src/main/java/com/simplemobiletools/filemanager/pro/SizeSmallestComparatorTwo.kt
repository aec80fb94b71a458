/*
 * Sorts items by ascending size using compareValues in argument order; 5 comes ahead of 10.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

internal class SizeSmallestComparatorTwo : Comparator<ListItem> {
    override fun compare(p0: ListItem, p1: ListItem): Int {
        return compareValues(p0.size, p1.size)

    }

}
