/*
 * Puts the copied video list into the adapter and redraws it; it touches views, so
 * PressedBackCopyTask runs it on the main thread.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.database.HiddenFiles

class PressedBackRefreshTask(
    private val fragment: HiddenVideosFragment,
    private val list: ArrayList<HiddenFiles>
) {
    operator fun invoke() {
        fragment.adapter?.setVideos(list)
        fragment.adapter?.notifyDataSetChanged()
    }
}
