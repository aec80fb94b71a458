/*
 * Builds a video playlist from the fragment's stored items, hands it to ExoPlayerDataHolder and
 * starts the player at the clicked video through the host activity.
 */
package com.simplemobiletools.filemanager.pro

import com.example.resources.VideoDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

internal fun ItemsListFragment.playVideo(path: String, item: FileItem) {

    val list = ArrayList<VideoFileInfo>()
    // Uses the second list only when hidden items are shown and it is non-empty.
    val storedItemsRef = if (showHiddenItems and storedItemsSecond.isNotEmpty()) storedItemsSecond else storedItems
    val storedItems = ArrayList(storedItemsRef)
    for (element in storedItems) {
        val videoFile = VideoFileInfo()
        with(videoFile) {
            file_path = element.path
            file_name = element.name
        }
        list.add(videoFile)
    }


    // The clicked file is appended if missing, so the index below is never -1; e.g. three stored
    // videos without it give index 3.
    if (list.none { it.file_path == path }) {
        val videoFile = VideoFileInfo()
        with(videoFile) {
            file_path = path
            file_name = item.name
        }
        list.add(videoFile)
    }

    // Find the index of the video to play
    val initialIndex = list.indexOfFirst { it.file_path == path }

    // Hand the playlist to the player
    com.velvodor.fenster.helper.ExoPlayerDataHolder.e(list)

    VideoDataHolder.setPlayerFlag(false)
    (activity as? FileManagerMainActivity)?.startVideoPlayer(initialIndex)
    (activity as? AddShortcutActivity)?.startVideoPlayer(initialIndex)
}
