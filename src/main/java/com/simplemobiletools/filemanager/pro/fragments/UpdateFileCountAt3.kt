/*
 * Callback that records a changed count as countAudio and on folder item 3, then refreshes adapter
 * row 2; the shared holder suppresses repeated values.
 */
package com.simplemobiletools.filemanager.pro.fragments

import kotlin.jvm.internal.Ref

class UpdateFileCountAt3(
    private val lastValue: Ref.ObjectRef<Any?>,
    private val fragment: ItemsFragment
) : Function1<Any?, Unit> {

    override fun invoke(newValue: Any?) {

        if (newValue != lastValue.element) {
            // Counts of zero or less are only remembered here, never shown.
            if (newValue as Int > 0) {
                fragment.countAudio = newValue
                fragment.folderItems.get(3)?.fileCount = fragment.countAudio
                fragment.recent_file_line_adapter?.notifyItemChanged(2)
            }
            lastValue.element = newValue
        }
    }
}
