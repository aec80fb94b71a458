package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileItem as a_2
import kotlin.jvm.internal.Ref

/**
 * Throws if the list is null or empty. Only the first item's position is returned.
 */
fun ItemsListAdapter.renamePosition(fileDirItems: Ref.ObjectRef<java.util.ArrayList<a_2>>): Int {
    val fileDirItem = fileDirItems.element!![0]
    return getItemPosition(fileDirItem)
}
