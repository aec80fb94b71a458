/*
 * Orders list items by their name alone, using the names' natural ordering.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

class ItemNameComparator : Comparator<ListItem> {
    override fun compare(item1: ListItem, item2: ListItem): Int {
        return compareValues(item1.name, item2.name)
    }
}
