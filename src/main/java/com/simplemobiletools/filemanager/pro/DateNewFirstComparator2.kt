package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

class DateNewFirstComparator2<T> : Comparator<T> {
    /**
     * Same ascending order as DateNewFirstComparator.
     */
    override fun compare(item1: T, item2: T) = compareValues((item1 as ListItem).dateModified, (item2 as ListItem).dateModified)
}
