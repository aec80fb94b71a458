/*
 * Sorts list items by name in descending order, with case ignored: both names are lowercased in
 * the default locale, then compared second against first.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem
import java.util.Locale

class FileNameZAComparatorTwo : Comparator<ListItem> {
    override fun compare(firstItem: ListItem, secondItem: ListItem): Int {
        val first = firstItem.name.lowercase(Locale.getDefault())
        val second = secondItem.name.lowercase(Locale.getDefault())

        return compareValues(second, first)
    }
}
