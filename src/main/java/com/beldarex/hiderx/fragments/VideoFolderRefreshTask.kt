/*
 * Shows the opened folder's name in the header and loads the given video list into the adapter;
 * because it touches views, VideoFolderClickTask runs it on the main thread.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFiles

class VideoFolderRefreshTask(
    private val fragment: HiddenVideosFragment,
    private val files: HiddenFiles,
    private val list: ArrayList<HiddenFiles>
) {
    operator fun invoke() {

        fragment.binding.tvFolderName.text = files.name
        fragment.adapter?.setVideos(list)
        fragment.adapter?.notifyDataSetChanged()

    }
}
