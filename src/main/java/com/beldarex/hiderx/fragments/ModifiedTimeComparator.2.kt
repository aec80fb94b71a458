/*
 * Orders files by last-modified time, oldest first; a missing file reports 0 and therefore sorts
 * earliest.
 */
package com.beldarex.hiderx.fragments

import java.io.File

class ModifiedTimeComparator : Comparator<File> {
    override fun compare(p0: File, p1: File): Int {
        return compareValues(p0.lastModified(), p1.lastModified())
    }
}
