/*
 * Syncs the views and adapter with the reloaded photo list, building the adapter on the first
 * non-empty load and reusing it on every later refresh.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import com.beldarex.hiderx.adapters.HiddenPhotosAdapter
import com.beldarex.hiderx.database.HiddenFiles
import java.io.File
import java.util.ArrayList
import app.ui.FileManager
import app.ui.show

internal fun HiddenPhotosFragment.refreshDataUpdateUi(isRootPath: Boolean) {
    // atRoot is recomputed from currentPath on each call, independent of the isRootPath argument.
    atRoot = currentPath == FileManager.rootPath
    if (!isRootPath) {
        val path = currentPath
        if (path != null) {
            binding.g.text = File(path).name
        }
    }
    // The adapter is created only when a context exists and the list is non-empty, so with zero
    // photos it stays null and the next refresh tries again.
    if (photoAdapter == null) {
        if (context != null && allPhotos!!.size > 0) {
            val filePhotosList = ArrayList<HiddenFiles>()
            // The adapter receives a copy rather than the allPhotos list itself.
            filePhotosList.addAll(allPhotos!!)
            binding.q.visibility = View.GONE
            binding.e.visibility = View.VISIBLE
            binding.j.show()
            binding.l.visibility = View.VISIBLE
            photoAdapter = HiddenPhotosAdapter(
                filePhotosList,
                binding.l,
                requireContext(),
                this,
                this
            )
            binding.l.adapter = photoAdapter
        }
    } else {
        photoAdapter?.setPhotos(allPhotos)
        if (allPhotos!!.isNotEmpty()) {
            binding.q.visibility = View.GONE
            binding.e.visibility = View.VISIBLE
            binding.j.show()
            binding.l.visibility = View.VISIBLE
        }
        if (allPhotos!!.isEmpty()) {
            binding.q.visibility = View.VISIBLE
            refreshNativeAd()
        }
        photoAdapter?.notifyDataSetChanged()
    }
}
