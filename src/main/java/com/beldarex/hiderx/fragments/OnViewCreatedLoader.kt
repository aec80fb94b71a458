/*
 * Performs the first load of the video list. It resets `currentPath` to the default directory,
 * fills `videos` through loadVideos and copies them into the caller's `list`. Then, on the main
 * thread, it sets the title and either attaches a new adapter over `list` or shows the empty view.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import app.ui.FileManager
import com.beldarex.hiderx.R
import com.beldarex.hiderx.adapters.HiddenVideosAdapter
import com.beldarex.hiderx.database.HiddenFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HiddenVideosFragment.loadVideosOnViewCreated(list: ArrayList<HiddenFiles>) {
    currentPath = FileManager.getDefaultDirectory()
    videos = ArrayList()
    loadVideos()
    list.addAll(videos)
    withContext(Dispatchers.Main) {
        binding.tvTitle.text = this@loadVideosOnViewCreated.getString(R.string.videos_title)
        if (videos != null && videos.size > 0) {
            adapter = HiddenVideosAdapter(list, binding.recyclerView, context, this@loadVideosOnViewCreated, this@loadVideosOnViewCreated)
            binding.recyclerView.adapter = adapter
        }
        // When nothing loaded, the list and upload button are hidden and refreshAdSafely is
        // called.
        if (videos.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.btnUpload.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            refreshAdSafely()
        }
    }
}
