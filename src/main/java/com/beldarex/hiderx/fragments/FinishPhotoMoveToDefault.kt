/*
 * Wraps up a photo move on the UI: closes the dialog, refreshes the photo list unless moveMode()
 * is 2, reloads photo folders and leaves selection mode.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast

suspend fun PlaceholderFragment.finishPhotoMoveToDefault() {
    dismissDialog()
    if (moveMode() != 2) {
        photosAdapter()?.setPhotos(hiddenFiles())
        photosAdapter()?.notifyDataSetChanged()
    }
    dataViewModel()?.loadMyPhotosFolders()
    setSelectionMode(false)
    Toast.makeText(context, "files moved successfully", Toast.LENGTH_SHORT).show()

}
