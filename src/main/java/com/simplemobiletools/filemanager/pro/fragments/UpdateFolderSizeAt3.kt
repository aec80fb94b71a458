/*
 * Callback that copies a changed size string into categorySize and folder item 3, then refreshes
 * adapter row 2.
 */
package com.simplemobiletools.filemanager.pro.fragments

import kotlin.jvm.internal.Ref

class UpdateFolderSizeAt3(
    private val lastValue: Ref.ObjectRef<Any?>,
    private val fragment: ItemsFragment
) : Function1<Any?, Unit> {

    override fun invoke(newValue: Any?) {

        if (newValue != lastValue.element) {
            fragment.categorySize = newValue as String
            fragment.folderItems.get(3)?.folderSize = fragment.categorySize
            fragment.recent_file_line_adapter?.notifyItemChanged(2)
            // Remembering the value turns a repeat call with the same string into a no-op.
            lastValue.element = newValue
        }
    }
}
