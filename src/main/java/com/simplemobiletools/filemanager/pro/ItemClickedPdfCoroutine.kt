/*
 * Sends a clicked PDF item to launchPdf on the host activity. This happens only when the host is a
 * FileManagerMainActivity or an AddShortcutActivity; any other host, or a null one, does nothing.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

fun ItemsListFragment.itemClickedPdf(item: FileItem) {
    if (activity != null && activity is FileManagerMainActivity) {
        val activity = (activity as? FileManagerMainActivity)
        activity?.launchPdf(item)
    }
    if (activity != null && activity is AddShortcutActivity) {
        val activity = (activity as? AddShortcutActivity)
        activity?.launchPdf(item)
    }
}
