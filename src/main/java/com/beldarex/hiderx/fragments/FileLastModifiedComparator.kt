/*
 * Orders files by last-modified time, oldest first; a missing file reports 0 and sorts first.
 */
package com.beldarex.hiderx.fragments

import java.io.File

class FileLastModifiedComparator() : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return compareValues(o1.lastModified(), o2.lastModified())
    }

}
