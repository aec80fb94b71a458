/*
 * Gives the adapter position of the first item in a referenced list.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileDirItem
import kotlin.jvm.internal.Ref

fun ItemsListAdapter.renamePosition(fileDirItems: Ref.ObjectRef<java.util.ArrayList<FileDirItem>>): Int {
    // Needs a non-null, non-empty list; otherwise this line throws.
    val fileDirItem = fileDirItems.element!![0]
    return getItemPosition(fileDirItem)
}
