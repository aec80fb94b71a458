/*
 * Observer callback that, for a changed positive audio count, stores it in countAudio, sets it as
 * the file count of the folder entry at index 3, and redraws adapter position 2.
 */
package com.simplemobiletools.filemanager.pro.fragments

import app.filebrowser.model.FolderItem
import kotlin.jvm.internal.Ref

// Reacts only when the observed audio count differs from the last seen value.
class ObserveCountAudio(
    private val lastValue: Ref.ObjectRef<Any?>,
    private val itemsFragment: ItemsFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (value != lastValue.element) {
            value as Int
            (lastValue.element as Int?).apply {
                // A count of zero or less leaves the UI untouched.
                if (value > 0) {
                    itemsFragment.countAudio = value
                    (itemsFragment.folderItems[3] as FolderItem?)?.apply {
                        this.setCountFiles(itemsFragment.countAudio)
                    }
                    itemsFragment.recent_file_line_adapter?.apply {
                        this.notifyItemChanged(2)
                    }
                }
                // Recorded even when the count is not positive, so a second 0 in a row is skipped.
                lastValue.element = value
            }
        }
    }
}
