/*
 * Orders FileItem objects by comparing their name values with compareValues.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem

internal class FileItemNameComparator : Comparator<FileItem> {
    override fun compare(o1: FileItem, o2: FileItem) = compareValues(o1.name, o2.name)

}
