/*
 * Sorts list items smallest first, so sizes 3 and 10 compare negative and 3 comes first.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

class SmallestFirstComparator2 : Comparator<ListItem> {
    override fun compare(o1: ListItem, o2: ListItem) = o1.size.compareTo(o2.size)
}
