/*
 * Sorts list items by name in ascending order, with case ignored because both names are lowercased
 * in the default locale first.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem
import java.util.Locale

class FileNameAZComparatorTwo : Comparator<ListItem> {
    override fun compare(firstItem: ListItem, secondItem: ListItem): Int {
        val first = firstItem.name.lowercase(Locale.getDefault())
        val second = secondItem.name.lowercase(Locale.getDefault())

        return compareValues(first, second)
    }
}
