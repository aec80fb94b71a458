/*
 * Orders files oldest first by their last-modified time in milliseconds.
 */
package com.beldarex.hiderx.fragments

import java.io.File

class FileModifiedComparator : Comparator<File> {
    override fun compare(o: File, o1: File) : Int {
        return o.lastModified().compareTo(o1.lastModified())
    }
}
