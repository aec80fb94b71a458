/*
 * Drops selected items from hiddenFiles, clears the selection, refreshes the adapter and ends
 * loading.
 */
package com.beldarex.hiderx.fragments

internal fun PlaceholderFragment.removeUnhiddenFromList() {
    selectedPhotos.forEach {
        hiddenFiles.remove(it)
    }
    selectedPhotos.clear()
    photosAdapter?.setPhotos(hiddenFiles)
    photosAdapter?.notifyDataSetChanged()
    loading = false
}
