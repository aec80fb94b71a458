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
    loadFilesAsync()

    list.addAll(items)
    withContext(Dispatchers.Main) {
        // This holds only when currentPath equals the storage root path string exactly.
        atRootFolder = currentPath == FileMover.getStoragePath()
        binding.tvTitle?.text = File(currentPath).name
        // On first load the adapter is created only when there are items. With none, the views
        // keep their current visibility.
        if (videosAdapter == null) {
            if (items != null && items.size > 0) {
                binding.layoutEmpty.visibility = View.GONE
                binding.rvVideos.visibility = View.VISIBLE
                binding.btnUpload.setVisible()

                videosAdapter = HiddenVideosAdapter(
                    list,
                    binding.rvVideos,
                    context,
                    this@loadAndRefreshVideos,
                    this@loadAndRefreshVideos
                )
                binding.rvVideos.adapter = videosAdapter

            }
        } else {
            // An existing adapter gets the combined list. notifyDataSetChanged then redraws every
            // row after the empty-state toggles.
            videosAdapter?.updateItems(list)

            if (items.isNotEmpty()) {
                binding.layoutEmpty.visibility = View.GONE
                binding.rvVideos.visibility = View.VISIBLE
                binding.btnUpload.setVisible()
            }
            if (items.isEmpty()) {
                binding.layoutEmpty.visibility = View.VISIBLE
                refreshNativeAd()
            }
            videosAdapter?.notifyDataSetChanged()
        }
    }
}
