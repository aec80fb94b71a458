/*
 * Sorts items by descending size, with the arguments swapped in compareValues; 10 comes ahead of
 * 5.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

internal class SizeLargestComparatorTwo : Comparator<ListItem> {
    override fun compare(p0: ListItem, p1: ListItem): Int {
        return compareValues(p1.size, p0.size)
    }
}
