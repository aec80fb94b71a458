/*
 * Like showPhotoViewer, but RecentAddedFilesNotificationActivity may also host; with any other
 * host or no activity, every cast yields null and nothing opens.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

internal fun ItemsListFragment.showPhotoViewerRecent(newPosition: Int) {
    (activity as? FileManagerMainActivity)?.loadPhotoViewerFragment(newPosition)
    (activity as? AddShortcutActivity)?.loadPhotoViewerFragment(newPosition)
    (activity as? RecentAddedFilesNotificationActivity)?.loadPhotoViewerFragment(newPosition)
}
