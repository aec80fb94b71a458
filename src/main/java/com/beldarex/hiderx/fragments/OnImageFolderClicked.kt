/*
 * Rescans HiddenPhotosFragment after a folder is chosen. On the main thread it titles the screen
 * with the folder name and hands allPhotos itself, not a copy, to any existing adapter.
 */
package com.beldarex.hiderx.fragments

import android.view.View

import util.setGone

import com.beldarex.hiderx.database.HiddenFiles

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HiddenPhotosFragment.onImageFolderSelected(hiddenFiles: HiddenFiles) {
    scanDirectory()
    withContext(Dispatchers.Main) {
        binding.tvTitle.text = hiddenFiles.name
        photoAdapter?.setPhotos(allPhotos)
        if (allPhotos.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.btnUpload.visibility = View.GONE
            binding.photoStrip.setGone()
            binding.recyclerView.visibility = View.GONE
            refreshAd()
        }
        // Runs even when the list is empty, so the adapter redraws either way.
        photoAdapter?.notifyDataSetChanged()

    }
}
