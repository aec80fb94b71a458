/*
 * Finishes a move into a folder with the same steps as finishPhotoMoveToDefault, ending with a
 * success toast.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast

suspend fun PlaceholderFragment.finishPhotoMoveToFolder() {
    dismissDialog()
    if (moveMode() != 2) {
        photosAdapter()?.setPhotos(hiddenFiles())
        photosAdapter()?.notifyDataSetChanged()
    }
    dataViewModel()?.loadMyPhotosFolders()
    setSelectionMode(false)
    Toast.makeText(context, "files moved successfully", Toast.LENGTH_SHORT).show()
}
