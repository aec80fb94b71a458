/*
 * Reloads the current folder's videos into the caller's list and updates the screen on the main
 * thread. The title shows the folder's name, and setAtRoot is told whether that folder is the
 * default directory. Without an adapter, one is created only when videos exist. Otherwise the
 * existing adapter receives the list and is notified to redraw.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import app.ui.FileManager
import app.ui.show
import com.beldarex.hiderx.adapters.HiddenVideosAdapter
import com.beldarex.hiderx.database.HiddenFiles
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HiddenVideosFragment.refreshDataLoader(list: ArrayList<HiddenFiles>) {
    loadVideos()
    list.addAll(videos)
    withContext(Dispatchers.Main) {
        setAtRoot(currentPath == FileManager.getDefaultDirectory())
        binding.tvTitle?.text = File(currentPath).name
        if (adapter == null) {
            if (videos != null && videos.size > 0) {
                binding.emptyView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.btnUpload.show()
                adapter = HiddenVideosAdapter(list, binding.recyclerView, context, this@refreshDataLoader, this@refreshDataLoader)
                binding.recyclerView.adapter = adapter
            }
        } else {
            adapter?.setVideos(list)
            if (!videos.isEmpty()) {
                binding.emptyView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.btnUpload.show()
            }
            // An empty result shows the empty view and calls refreshAdSafely.
            if (videos.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                refreshAdSafely()
            }
            adapter?.notifyDataSetChanged()
        }
    }
}
