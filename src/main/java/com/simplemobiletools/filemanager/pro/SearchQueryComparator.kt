/*
 * Orders list items by name in natural order through compareValues, which places a null before any
 * value.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

class SearchQueryComparator : Comparator<ListItem> {
    override fun compare(o1: ListItem, o2: ListItem): Int {
        return compareValues(o1.name, o2.name)
    }
}
