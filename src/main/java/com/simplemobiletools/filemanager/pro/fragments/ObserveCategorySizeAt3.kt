/*
 * Observer callback that stores a changed category size string in the fragment's categorySize,
 * sets it on the folder entry at index 3, and redraws adapter position 2.
 */
package com.simplemobiletools.filemanager.pro.fragments

import app.filebrowser.model.FolderItem
import kotlin.jvm.internal.Ref

// Reacts only when the observed category size differs from the last seen value.
class ObserveCategorySizeAt3(
    private val lastValue: Ref.ObjectRef<Any?>,
    private val itemsFragment: ItemsFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Equal values are skipped, so "2 MB" followed by "2 MB" causes only one update.
        if (value != lastValue.element) {
            // Throws unless value is a non-null String.
            value as String
            (lastValue.element as String?).apply {
                itemsFragment.categorySize = value
                (itemsFragment.folderItems[3] as FolderItem?)?.apply {
                    this.setFolderSize(itemsFragment.categorySize)
                }
                itemsFragment.recent_file_line_adapter?.apply {
                    this.notifyItemChanged(2)
                }
                lastValue.element = value
            }
        }
    }
}
