/*
 * Hands a PDF item to whichever host activity the fragment is attached to, FileManagerMainActivity
 * or AddShortcutActivity; with any other host or none, nothing happens.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

internal fun ItemsListFragment.openPdf(item: FileItem) {
    if(activity != null && activity is FileManagerMainActivity) {
        val mainActivity = activity as? FileManagerMainActivity
        mainActivity?.launchPdf(item)
    }

    if(activity != null && activity is AddShortcutActivity) {
        val shortcutActivity = activity as? AddShortcutActivity
        shortcutActivity?.launchPdf(item)
    }
}
