/*
 * Observer callback that stores a changed category size string in the fragment's categorySize,
 * sets it on the folder entry at index 98, and redraws adapter position 2.
 */
package com.simplemobiletools.filemanager.pro.fragments

import app.filebrowser.model.FolderItem
import kotlin.jvm.internal.Ref

// Reacts only when the observed category size differs from the last seen value.
class ObserveCategorySizeAt98(
    private val lastValue: Ref.ObjectRef<Any?>,
    private val itemsFragment: ItemsFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // An unchanged value, including null after null, does nothing.
        if (value != lastValue.element) {
            value as String
            (lastValue.element as String?).apply {
                itemsFragment.categorySize = value
                (itemsFragment.folderItems[98] as FolderItem?)?.apply {
                    this.setFolderSize(itemsFragment.categorySize)
                }
                itemsFragment.recent_file_line_adapter?.apply {
                    // With no adapter, the size is stored but nothing is redrawn.
                    this.notifyItemChanged(2)
                }
                lastValue.element = value
            }
        }
    }
}
