/*
 * Drops the moved videos from videoList, clears the selection, refreshes the adapter and ends
 * loading.
 */
package com.beldarex.hiderx.fragments

internal suspend fun PlaceholderFragment.unHideSelectedVideosFinish() {

    selectedVideos.forEach {
        videoList.remove(it)
    }
    selectedVideos.clear()
    videosAdapter?.setItems(videoList)
    videosAdapter?.notifyDataSetChanged()
    setLoading(false)
}
