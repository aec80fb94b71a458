/*
 * Opens the photo viewer at the index held in newPosition.element on any of three host activity
 * types. The element is read when each call is made, not when the IntRef was created.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import kotlin.jvm.internal.Ref

fun ItemsListFragment.itemClickedPhotoViewerPosition(newPosition: Ref.IntRef) {
        if (activity != null && activity is FileManagerMainActivity) {
            val activity = (activity as? FileManagerMainActivity)
            activity?.loadPhotoViewerFragment(newPosition.element)
        }

        if (activity != null && activity is AddShortcutActivity) {
            val activity = (activity as? AddShortcutActivity)
            activity?.loadPhotoViewerFragment(newPosition.element)
        }

        // Unlike itemClickedPhotoViewer, this host type is also handled here.
        if (activity != null && activity is RecentAddedFilesNotificationActivity) {
            val activity = (activity as? RecentAddedFilesNotificationActivity)
            activity?.loadPhotoViewerFragment(newPosition.element)
        }
}
