/*
 * Orders list items by name, Z to A: both names are lowercased in the default locale and compared
 * in swapped order, so "zoo" precedes "Apple".
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem
import java.util.Locale

class FileNameZAComparatorOne : Comparator<ListItem> {
    override fun compare(firstItem: ListItem, secondItem: ListItem): Int {
        val first = firstItem.name.lowercase(Locale.getDefault())
        val second = secondItem.name.lowercase(Locale.getDefault())

        return compareValues(second, first)
    }
}
