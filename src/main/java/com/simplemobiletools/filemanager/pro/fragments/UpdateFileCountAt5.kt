/*
 * Callback that reacts only to a changed value. It stores the value as the fragment's countAudio,
 * copies it into folderItems[5] when that entry exists, and asks the adapter to redraw position 2.
 */
package com.simplemobiletools.filemanager.pro.fragments

import kotlin.jvm.internal.Ref

@Suppress("RedundantVisibilityModifier", "unused")
public class UpdateFileCountAt5<T>(
    private val lastValue: Ref.ObjectRef<T>,
    private val itemsFragment: ItemsFragment,
) : Function1<T, Unit> {

    private fun update(value: T) {
        val oldValue = lastValue.element
        if (value != oldValue) {
            @Suppress("UNCHECKED_CAST")
            itemsFragment.countAudio = value as Int
            val item = itemsFragment.folderItems[5]
            item?.countFiles = itemsFragment.countAudio
            itemsFragment.recent_file_line_adapter?.notifyItemChanged(2)
            // The box is written last, so a cast failure leaves the old value in place. For
            // example, with 3 stored and a new value of 7, the fragment, the item and the box all
            // end up at 7.
            lastValue.element = value
        }
    }

    override fun invoke(p1: T) {
        return update(p1)
    }
}
