/*
 * Orders list items by path in plain, case-sensitive string order, so "B" comes before "a".
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

class ListItemPathComparator : Comparator<ListItem> {
    override fun compare(firstItem: ListItem, secondItem: ListItem) = compareValues(
        firstItem.path, secondItem.path
    )
}
