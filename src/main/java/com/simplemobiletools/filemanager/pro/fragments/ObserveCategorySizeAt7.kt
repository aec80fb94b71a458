/*
 * Observer callback that stores a changed category size string in the fragment's categorySize,
 * sets it on the folder entry at index 7, and redraws adapter position 2.
 */
package com.simplemobiletools.filemanager.pro.fragments

import app.filebrowser.model.FolderItem
import kotlin.jvm.internal.Ref

// Reacts only when the observed category size differs from the last seen value.
class ObserveCategorySizeAt7(
    private val lastValue: Ref.ObjectRef<Any?>,
    private val itemsFragment: ItemsFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (value != lastValue.element) {
            value as String
            (lastValue.element as String?).apply {
                itemsFragment.categorySize = value
                (itemsFragment.folderItems[7] as FolderItem?)?.apply {
                    // A null entry at index 7 skips this step, but the refresh still happens.
                    this.setFolderSize(itemsFragment.categorySize)
                }
                itemsFragment.recent_file_line_adapter?.apply {
                    this.notifyItemChanged(2)
                }
                // Recorded last, so the next identical value is ignored.
                lastValue.element = value
            }
        }
    }
}
