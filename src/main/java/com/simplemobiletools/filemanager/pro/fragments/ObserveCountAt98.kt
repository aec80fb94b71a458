/*
 * Stores a changed Int count in fragment.countAudio and in the folder item at index 98, then
 * redraws adapter position 2.
 */
package com.simplemobiletools.filemanager.pro.fragments

import app.filemanager.model.FolderItem
import kotlin.jvm.internal.Ref

class ObserveCountAt98(
    private val lastValue: Ref.ObjectRef<Any?>,
    private val fragment: ItemsFragment
) : Function1<Any?, Unit> {
    override fun invoke(nv: Any?) {
        // If lastValue starts as null, a null value is ignored instead of failing the cast.
        if (nv != lastValue.element) {
            val newVal = nv as Int

            fragment.countAudio = newVal
            (fragment.folderItems[98] as FolderItem?)?.fileCount = fragment.countAudio
            fragment.recent_file_line_adapter?.notifyItemChanged(2)

            lastValue.element = nv
        }
    }
}
