/*
 * Opens the photo viewer at newPosition through the host activity, if it is one of the two
 * supported types.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

internal fun ItemsListFragment.showPhotoViewer(newPosition: Int) {
    (activity as? FileManagerMainActivity)?.loadPhotoViewerFragment(newPosition)
    (activity as? AddShortcutActivity)?.loadPhotoViewerFragment(newPosition)
}
