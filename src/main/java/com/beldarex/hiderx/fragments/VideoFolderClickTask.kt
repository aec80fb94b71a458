/*
 * Reloads the fragment's videos and copies them into the list. It then switches to the main thread
 * so VideoFolderRefreshTask can display the opened folder's contents.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoFolderClickTask(
    private val fragment: HiddenVideosFragment,
    private val list: ArrayList<HiddenFiles>, private val files: HiddenFiles
) {
    suspend operator fun invoke() {
        fragment.loadVideos()
        list.addAll(fragment.videos)
        withContext(Dispatchers.Main) {
            VideoFolderRefreshTask(fragment, files, list)()
        }
    }
}
