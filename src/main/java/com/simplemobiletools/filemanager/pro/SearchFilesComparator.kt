/*
 * Sorts plain files before directories, because false orders before true; files of the same kind
 * compare equal.
 */
package com.simplemobiletools.filemanager.pro

import java.io.File

class SearchFilesComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return compareValues(o1.isDirectory, o2.isDirectory)
    }

}
