/*
 * Finishes a photo move on the main thread. It closes the dialog, refreshes the photos adapter
 * except at pager position 2, reloads photo folders, leaves action mode and shows a toast.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast

suspend fun setPhotosDefaultUi(fragment: PlaceholderFragment) {
            fragment.dismissDialog()
    val position = fragment.pagerPosition
            if (position == null || position != 2) {
                if (fragment.photosAdapter != null) fragment.photosAdapter?.setPhotos(fragment.hiddenPhotos)
                if (fragment.photosAdapter != null) fragment.photosAdapter?.notifyDataSetChanged()
            }
            fragment.dataViewModel?.loadMyPhotosFolders()
            fragment.setActionMode(false)
    Toast.makeText(fragment.context, "files moved successfully", Toast.LENGTH_SHORT).show()
}
