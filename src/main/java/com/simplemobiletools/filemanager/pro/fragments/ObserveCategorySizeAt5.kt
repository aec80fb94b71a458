/*
 * Observer callback that stores a changed category size string in the fragment's categorySize,
 * sets it on the folder entry at index 5, and redraws adapter position 2.
 */
package com.simplemobiletools.filemanager.pro.fragments

import app.filebrowser.model.FolderItem
import kotlin.jvm.internal.Ref

// Reacts only when the observed category size differs from the last seen value.
class ObserveCategorySizeAt5(
    private val lastValue: Ref.ObjectRef<Any?>,
    private val itemsFragment: ItemsFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (value != lastValue.element) {
            value as String
            (lastValue.element as String?).apply {
                // categorySize is shared with the sibling observers, so it holds whichever changed
                // value arrived last.
                itemsFragment.categorySize = value
                (itemsFragment.folderItems[5] as FolderItem?)?.apply {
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
