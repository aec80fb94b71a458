/*
 * Orders list items largest first, so sizes 10 and 3 give 3.compareTo(10), which is negative and
 * puts 10 first.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

class LargestFirstComparator2 : Comparator<ListItem> {
    override fun compare(o1: ListItem, o2: ListItem) = o2.size.compareTo(o1.size)
}
