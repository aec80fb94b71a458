/*
 * Passes a PDF item to launchPdf on the host activity when it is FileManagerMainActivity or
 * AddShortcutActivity; any other host does nothing.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

fun ItemsListFragment.launchPdfItem(item: FileItem){
    if (activity != null && activity is FileManagerMainActivity) {
        val fmainact = activity as? FileManagerMainActivity
        fmainact?.launchPdf(item)
        }
    if (activity != null && activity is AddShortcutActivity) {
        val fshortcuts = activity as? AddShortcutActivity
        fshortcuts?.launchPdf(item = item)
        }


}
