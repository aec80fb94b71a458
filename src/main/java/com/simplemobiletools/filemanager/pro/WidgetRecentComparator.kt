/*
 * Orders list items by ascending recentSortKey, using that key's natural compareTo.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

class WidgetRecentComparator : Comparator<ListItem> {
    override fun compare(o1: ListItem, o2: ListItem) = o1.recentSortKey.compareTo(o2.recentSortKey)
}
