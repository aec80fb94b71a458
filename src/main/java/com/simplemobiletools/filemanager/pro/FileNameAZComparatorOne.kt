/*
 * Orders list items by name, A to Z, ignoring case: both names are lowercased in the default
 * locale, so "apple" precedes "Banana".
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem
import java.util.Locale

class FileNameAZComparatorOne : Comparator<ListItem> {
    override fun compare(firstItem: ListItem, secondItem: ListItem): Int {
        val first = firstItem.name.lowercase(Locale.getDefault())
        val second = secondItem.name.lowercase(Locale.getDefault())

        return compareValues(first, second)
    }
}
