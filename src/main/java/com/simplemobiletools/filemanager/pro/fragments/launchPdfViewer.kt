/*
 * Opens the given item in the PDF viewer only when the fragment's activity is a
 * FileManagerMainActivity; otherwise it does nothing.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.simplemobiletools.commons.FileDirItem
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

internal suspend fun launchPdfViewer(itemsFragment: ItemsFragment, it: FileDirItem) {
    if (itemsFragment.activity != null && itemsFragment.activity is FileManagerMainActivity) {
        (itemsFragment.activity as? FileManagerMainActivity).apply {
            this?.launchPdf(
                item = it
            )
        }
    }
}
