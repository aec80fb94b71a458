/*
 * Starts the video player at newPosition through whichever of the three supported host activities
 * holds the fragment; other hosts do nothing.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

internal fun ItemsListFragment.startVideoPlayerRecent(newPosition: Int) {
    (activity as? FileManagerMainActivity)?.startVideoPlayer(newPosition)
    (activity as? RecentAddedFilesNotificationActivity)?.startVideoPlayer(newPosition)
    (activity as? AddShortcutActivity)?.startVideoPlayer(newPosition)
}
