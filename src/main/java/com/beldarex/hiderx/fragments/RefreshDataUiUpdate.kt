/*
 * Brings the photo screen in line with currentPath and the allPhotos list. It sets atRoot and,
 * unless initializing, shows the folder name as the title. It then either builds the adapter the
 * first time data appears or hands the new list to the existing adapter and switches between the
 * list and the empty view.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import app.util.FileMover
import util.setVisible
import com.beldarex.hiderx.adapters.HiddenPhotosAdapter
import com.beldarex.hiderx.database.HiddenFiles
import java.io.File

internal fun HiddenPhotosFragment.refreshDataUiUpdate(initialize: Boolean) {
    // The paths are compared as plain strings, so the same folder written differently (for example
    // with a trailing slash) does not count as root.
    atRoot = currentPath == FileMover.defaultPath
    if (!initialize) {
        currentPath?.let {
            val folder = File(it)
            binding.titleText.text = folder.name
        }
    }

    // If there is no adapter yet and the list is empty or the fragment is detached, nothing
    // changes and the empty view keeps its previous state.
    if (photoAdapter == null) {
        if (context != null && allPhotos.size > 0) {
            /*
            * don't give reference of allPhotos as it gets updated
            * */
            val ls = ArrayList<HiddenFiles>()
            ls.addAll(allPhotos)
            binding.emptyView.visibility = View.GONE
            binding.btnUpload.visibility = View.VISIBLE
            binding.photoStrip.setVisible()
            binding.recyclerView.visibility = View.VISIBLE
            photoAdapter = HiddenPhotosAdapter(
                ls,
                binding.recyclerView,
                requireContext(),
                this,
                this
            )
            binding.recyclerView.adapter = photoAdapter
        }
    } else {
        photoAdapter?.setPhotos(allPhotos)

        // The list views are only shown here, never hidden, so an empty list shows the empty view
        // without hiding the list.
        if (allPhotos.isNotEmpty()) {
            binding.emptyView.visibility = View.GONE
            binding.btnUpload.visibility = View.VISIBLE
            binding.photoStrip.setVisible()
            binding.recyclerView.visibility = View.VISIBLE
        }

        if (allPhotos.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            refreshAd()
        }

        photoAdapter?.notifyDataSetChanged()
    }
}
