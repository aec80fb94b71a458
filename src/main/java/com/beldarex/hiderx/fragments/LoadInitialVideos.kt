/*
 * Starts the screen at the storage root. It resets currentPath and videos, loads the videos, and
 * fills the caller's list before switching to the main thread to set the title and the views.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import app.util.FileMover
import com.beldarex.hiderx.R
import com.beldarex.hiderx.adapters.HiddenVideosAdapter
import com.beldarex.hiderx.database.HiddenFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun HiddenVideosFragment.loadInitialVideos(list: ArrayList<HiddenFiles>) {
    currentPath = FileMover.getStoragePath()
    videos = ArrayList()

    loadVideos()
    list.addAll(videos)

    withContext(Dispatchers.Main) {
        binding.tvTitle.text = getString(R.string.title_videos)


        // An adapter is created only when videos exist. With none, the empty layout is shown and
        // both the list and the upload button are hidden.
        if (videos != null && videos.size > 0) {
            adapter = HiddenVideosAdapter(list, binding.rvVideos, context, this@loadInitialVideos, this@loadInitialVideos)
            binding.rvVideos.adapter = adapter
        }

        if (videos.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.btnUpload.visibility = View.GONE
            binding.rvVideos.visibility = View.GONE

            refreshAdSafely()
        }
    }
}
