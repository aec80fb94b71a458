/*
 * Starts the video player at the index in newPosition.element. It does this on a
 * FileManagerMainActivity, RecentAddedFilesNotificationActivity or AddShortcutActivity host.
 * Unlike itemClickedVideo, it does not write any list into VideoDataHolder.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import kotlin.jvm.internal.Ref

fun ItemsListFragment.itemClickedVideoPlayer(newPosition: Ref.IntRef) {
        if (activity != null && activity is FileManagerMainActivity) {
            val activity = (activity as? FileManagerMainActivity)
            activity?.startVideoPlayer(newPosition.element)
        }
        if (activity != null && activity is RecentAddedFilesNotificationActivity) {
            val activity = (activity as? RecentAddedFilesNotificationActivity)
            activity?.startVideoPlayer(newPosition.element)
        }
        if (activity != null && activity is AddShortcutActivity) {
            val activity = (activity as? AddShortcutActivity)
            activity?.startVideoPlayer(newPosition.element)
        }
}
