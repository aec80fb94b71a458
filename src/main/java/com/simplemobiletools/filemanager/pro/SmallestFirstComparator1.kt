/*
 * Orders list items by ascending size, comparing o1's size with o2's.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

class SmallestFirstComparator1 : Comparator<ListItem> {
    override fun compare(o1: ListItem, o2: ListItem) = o1.size.compareTo(o2.size)
}
