/*
 * Reloads the videos for currentPath, adds them to the caller's list, and then does all view work
 * on the main thread. If no adapter exists yet, one is built only when videos were found.
 * Otherwise the existing adapter gets the list and is redrawn.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import app.util.FileMover
import util.setVisible
import com.beldarex.hiderx.adapters.HiddenVideosAdapter
import com.beldarex.hiderx.database.HiddenFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

private suspend fun HiddenVideosFragment.loadAndRefreshVideos(list: ArrayList<HiddenFiles>) {
    loadVideos()

    // addAll appends, so any entries already in list are kept alongside the newly loaded ones.
    list.addAll(videos)
    withContext(Dispatchers.Main) {
        setAtRoot(currentPath == FileMover.getStoragePath())
        binding.tvTitle?.text = File(currentPath).name
        if (adapter == null) {
            if (videos != null && videos.size > 0) {
                binding.layoutEmpty.visibility = View.GONE
                binding.rvVideos.visibility = View.VISIBLE
                binding.btnUpload.setVisible()

                adapter = HiddenVideosAdapter(
                    list,
                    binding.rvVideos,
                    context,
                    this@loadAndRefreshVideos,
                    this@loadAndRefreshVideos
                )
                binding.rvVideos.adapter = adapter

            }
        } else {
            adapter?.setVideos(list)

            if (videos.isNotEmpty()) {
                binding.layoutEmpty.visibility = View.GONE
                binding.rvVideos.visibility = View.VISIBLE
                binding.btnUpload.setVisible()
            }
            // An empty result shows the empty layout but leaves rvVideos and btnUpload in whatever
            // state they had before.
            if (videos.isEmpty()) {
                binding.layoutEmpty.visibility = View.VISIBLE
                refreshAdSafely()
            }
            adapter?.notifyDataSetChanged()
        }
    }
}
