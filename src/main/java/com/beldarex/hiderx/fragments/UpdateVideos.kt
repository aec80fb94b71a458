/*
 * Drops selected videos from the hidden list, redraws it and ends action mode.
 */
package com.beldarex.hiderx.fragments

internal fun PlaceholderFragment.updateVideos() {
    for (fileData in selectedVideos) hiddenVideos.remove(fileData)
    selectedVideos.clear()
    videosAdapter?.setVideos(hiddenVideos)
    videosAdapter?.notifyDataSetChanged()
    setActionMode(false)
}
