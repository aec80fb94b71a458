/*
 * Callback that reacts only to a changed value. It stores the value as the fragment's countAudio,
 * copies it into folderItems[2] when that entry exists, and asks the adapter to redraw position 2.
 */
package com.simplemobiletools.filemanager.pro.fragments

import kotlin.jvm.internal.Ref

@Suppress("RedundantVisibilityModifier", "unused")
public class UpdateFileCountAt2<T>(
    private val lastValue: Ref.ObjectRef<T>,
    private val itemsFragment: ItemsFragment,
) : Function1<T, Unit> {

    private fun update(value: T) {
        val oldValue = lastValue.element
        if (value != oldValue) {
            // T must be Int at runtime. Any other value, null included, makes this cast throw
            // before anything is stored.
            @Suppress("UNCHECKED_CAST")
            itemsFragment.countAudio = value as Int
            val item = itemsFragment.folderItems[2]
            item?.countFiles = itemsFragment.countAudio
            itemsFragment.recent_file_line_adapter?.notifyItemChanged(2)
            lastValue.element = value
        }
    }

    override fun invoke(p1: T) {
        return update(p1)
    }
}
