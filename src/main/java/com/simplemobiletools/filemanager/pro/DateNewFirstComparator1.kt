package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

class DateNewFirstComparator<T> : Comparator<T> {
    /**
     * Ascending by dateModified, so older items come first; non-ListItem elements throw
     * ClassCastException.
     */
    override fun compare(item1: T, item2: T) = compareValues((item1 as ListItem).dateModified, (item2 as ListItem).dateModified)
}
