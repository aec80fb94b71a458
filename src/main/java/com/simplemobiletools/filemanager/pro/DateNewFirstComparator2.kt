package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

class DateNewFirstComparator2<T> : Comparator<T> {
    /**
     * Same descending order as DateNewFirstComparator, so newer items come first.
     */
    override fun compare(item1: T, item2: T) = compareValues((item2 as ListItem).dateModified, (item1 as ListItem).dateModified)
}
