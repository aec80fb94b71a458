/*
 * Orders items smallest first by comparing their sizes in natural order, so size 5 sorts before
 * 10.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

internal class SizeSmallestComparatorOne : Comparator<ListItem> {
    override fun compare(p0: ListItem, p1: ListItem): Int {
        return compareValues(p0.size, p1.size)

    }

}
