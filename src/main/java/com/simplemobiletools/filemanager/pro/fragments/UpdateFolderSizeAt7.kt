/*
 * Stores a changed size string in fragment.categorySize and in the folder item at index 7, then
 * redraws adapter position 2.
 */
package com.simplemobiletools.filemanager.pro.fragments

import app.filemanager.model.FolderItem
import kotlin.jvm.internal.Ref

class UpdateFolderSizeAt7(
    private val lastValue: Ref.ObjectRef<Any?>,
    private val fragment: ItemsFragment
) : Function1<Any?, Unit> {
    override fun invoke(nv: Any?) {
        if (nv != lastValue.element) {
            val newVal = nv as String

            // categorySize is shared with the other size observers, so the last update wins.
            fragment.categorySize = newVal
            (fragment.folderItems[7] as FolderItem?)?.folderSize = fragment.categorySize
            fragment.recent_file_line_adapter?.notifyItemChanged(2)

            lastValue.element = nv
        }
    }
}
