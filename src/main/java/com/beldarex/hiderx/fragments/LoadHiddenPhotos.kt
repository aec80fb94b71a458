/*
 * Sets up HiddenPhotosFragment's photos view. It points currentPath at the photos directory,
 * resets allPhotos and runs scanDirectory. It then switches to the main thread to set the title
 * and either show the list through a new HiddenPhotosAdapter or show the empty view and refresh
 * the ad.
 */
package com.beldarex.hiderx.fragments

import android.view.View

import util.setGone
import util.setVisible

import com.beldarex.hiderx.R
import com.beldarex.hiderx.adapters.HiddenPhotosAdapter
import com.beldarex.hiderx.database.HiddenFiles

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import util.FileUtils

suspend fun HiddenPhotosFragment.loadHiddenPhotos() {
    currentPath = FileUtils.getPhotosPath()
    // allPhotos is emptied before the scan, so the size checks below read only what scanDirectory
    // left in it.
    this.allPhotos = ArrayList()
    scanDirectory()
    // The adapter gets its own copy, so later changes to allPhotos don't change its backing
    // list.
    val ourHiddenPhotos1 = ArrayList<HiddenFiles>()
    ourHiddenPhotos1.addAll(allPhotos)
    // View changes must run on the main thread, while the scan above ran on the caller's
    // dispatcher.
    withContext(Dispatchers.Main){
        binding.tvTitle.text = getString(R.string.photos_title)
        if (allPhotos.size > 0) {
            binding.emptyView.visibility = View.GONE
            binding.btnUpload.visibility = View.VISIBLE
            binding.photoStrip.setVisible()
            binding.recyclerView.visibility = View.VISIBLE
            // The fragment fills two constructor parameters of the adapter.
            photoAdapter = HiddenPhotosAdapter(
                ourHiddenPhotos1,
                binding.recyclerView,
                context,
                this@loadHiddenPhotos,
                this@loadHiddenPhotos
            )
            binding.recyclerView.adapter = photoAdapter
        }
        // This branch runs only when the one above does not, since size > 0 and isEmpty() are
        // opposites.
        if (allPhotos.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.btnUpload.visibility = View.GONE
            binding.photoStrip.setGone()
            binding.recyclerView.visibility = View.GONE
            refreshAd()
        }
    }
}
