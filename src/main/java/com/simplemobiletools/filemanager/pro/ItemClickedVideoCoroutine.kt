/*
 * Collects the stored items' paths for the video player and stores them in VideoDataHolder, marked
 * as not from an external source. It then starts playback at position on a FileManagerMainActivity
 * or AddShortcutActivity host.
 */
package com.simplemobiletools.filemanager.pro

import com.example.resources.VideoDataHolder
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

fun ItemsListFragment.itemClickedVideo(position: Int) {
        // With hidden items shown, storedItemsSecond is preferred as the source.
        if (showHiddenItems) {
            val list = ArrayList<String>()
            storedItemsSecond.forEach {
                list.add(it.path)
            }
            // Example: if storedItemsSecond is empty, list stays empty after the loop above, so
            // storedItems fills it instead.
            if (list.isEmpty()) {
                storedItems.forEach {
                    list.add(it.path)
                }
            }
            // Set before startVideoPlayer is called, so the holder already has this list when
            // playback starts.
            VideoDataHolder.setVideoList(list)
            VideoDataHolder.setExternalSource(false)
            if (activity != null && activity is FileManagerMainActivity) {
                val activity = (activity as? FileManagerMainActivity)
                activity?.startVideoPlayer(position)
            }
            if (activity != null && activity is AddShortcutActivity) {
                val activity = (activity as? AddShortcutActivity)
                activity?.startVideoPlayer(position)
            }
        } else {
            // Without hidden items, storedItems is the only source.
            val list = ArrayList<String>()
            storedItems.forEach {
                list.add(it.path)
            }
            VideoDataHolder.setVideoList(list)
            VideoDataHolder.setExternalSource(false)
            if (activity != null && activity is FileManagerMainActivity) {
                val activity = (activity as? FileManagerMainActivity)
                activity?.startVideoPlayer(position)
            }
            if (activity != null && activity is AddShortcutActivity) {
                val activity = (activity as? AddShortcutActivity)
                activity?.startVideoPlayer(position)
            }
        }
}
