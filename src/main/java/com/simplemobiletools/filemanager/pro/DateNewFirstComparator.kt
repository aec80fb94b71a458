package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

class DateNewFirstComparator<T> : Comparator<T> {
    /**
     * Descending by dateModified, so newer items come first; non-ListItem elements throw
     * ClassCastException.
     */
    override fun compare(item1: T, item2: T) = compareValues((item2 as ListItem).dateModified, (item1 as ListItem).dateModified)
}
