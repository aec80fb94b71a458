/*
 * Orders ListItems by name in descending order by swapping the operands of a default-locale
 * lowercase comparison. For example, "Banana" sorts before "apple".
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem
import java.util.Locale

class FileNameZAComparator2<T> : Comparator<ListItem> {
    override fun compare(o1: ListItem, o2: ListItem): Int {
        val f1 = o1.name.lowercase(Locale.getDefault())
        val f2 = o2.name.lowercase(Locale.getDefault())
        return f2.compareTo(f1)
    }
}
