/*
 * Orders files oldest first by lastModified, which returns 0 for a missing file, so missing files
 * lead.
 */
package com.beldarex.hiderx.fragments

import java.io.File
import java.util.Comparator

class ModifiedTimeComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return compareValues(o1.lastModified(), o2.lastModified())
    }

}
