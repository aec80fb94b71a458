/*
 * Forwards a PDF launch for a file item to the hosting main activity; any other host is ignored.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

fun ItemsFragment.launchPdfForItem(item: FileItem) {
    if (activity != null && activity is FileManagerMainActivity) {
        (activity as? FileManagerMainActivity)?.launchPdf(item)
    }
}
