/*
 * Passes a child item, its position and the full child list to a listener.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem

interface ChildViewListener {
    fun childItems(fileItem : FileItem, position: Int, allChildItems : List<FileItem>)
}
