/*
 * Orders items largest first by passing the sizes to compareValues in reverse, so size 10 sorts
 * before 5.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

internal class SizeLargestComparatorOne : Comparator<ListItem> {
    override fun compare(p0: ListItem, p1: ListItem): Int {
        return compareValues(p1.size, p0.size)
    }
}
