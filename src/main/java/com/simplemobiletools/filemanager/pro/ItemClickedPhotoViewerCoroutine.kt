/*
 * Opens the photo viewer at position by calling loadPhotoViewerFragment on the host activity. This
 * happens only for a FileManagerMainActivity or AddShortcutActivity host; other hosts are ignored.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

fun ItemsListFragment.itemClickedPhotoViewer(position: Int) {
    if (activity != null && activity is FileManagerMainActivity) {
        val activity = (activity as? FileManagerMainActivity)
        activity?.loadPhotoViewerFragment(position)
    }

    if (activity != null && activity is AddShortcutActivity) {
        val activity = (activity as? AddShortcutActivity)
        activity?.loadPhotoViewerFragment(position)
    }
}
