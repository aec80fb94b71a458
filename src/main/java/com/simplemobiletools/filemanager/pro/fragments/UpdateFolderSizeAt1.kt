/*
 * Callback that reacts only to a changed value. It stores the value as the fragment's
 * categorySize, copies it into folderSize of folderItems[1] when that entry exists, and redraws
 * adapter position 2.
 */
package com.simplemobiletools.filemanager.pro.fragments

import kotlin.jvm.internal.Ref

@Suppress("RedundantVisibilityModifier", "unused")
public class UpdateFolderSizeAt1<T>(
    private val lastValue: Ref.ObjectRef<T>,
    private val itemsFragment: ItemsFragment,
) : Function1<T, Unit> {

    private fun update(value: T) {
        val oldValue = lastValue.element
        if (value != oldValue) {
            // T must be String at runtime. Any other value, null included, makes this cast throw
            // before anything changes.
            @Suppress("UNCHECKED_CAST")
            itemsFragment.categorySize = value as String
            val item = itemsFragment.folderItems[1]
            item?.folderSize = itemsFragment.categorySize
            itemsFragment.recent_file_line_adapter?.notifyItemChanged(2)
            lastValue.element = value
        }
    }

    override fun invoke(p1: T) {
        return update(p1)
    }
}
