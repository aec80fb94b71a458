/*
 * Sorts list items by descending size by comparing o2's size against o1's.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

class LargestFirstComparator1 : Comparator<ListItem> {
    override fun compare(o1 : ListItem, o2 : ListItem)  = o2.size.compareTo(o1.size)
}
