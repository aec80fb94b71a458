/*
 * Ends an unhide run: removes the selected photos from the list, swaps between the empty and
 * populated layouts, leaves action mode and dismisses the progress dialog.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import dialog.FileProgressDialog
import app.util.ViewUtils

fun finishUnhide(fragment: HiddenPhotosFragment, dialog: FileProgressDialog) {
    for (photo in fragment.selectedPhotos) {
        fragment.allPhotos.remove(photo)
    }
    // Cleared only after the loop above, which needs the selection to know what to remove.
    fragment.selectedPhotos.clear()

    fragment.photoAdapter?.setPhotos(fragment.allPhotos)
    // With no photos left, the empty view replaces the grid, strip and actions, and the ad is
    // refreshed.
    if (fragment.allPhotos.isEmpty()) {
        fragment.binding.emptyView.setVisibility(View.VISIBLE)
        fragment.binding.photosContainer.setVisibility(View.GONE)
        ViewUtils.setGone(fragment.binding.photoStrip)
        fragment.binding.actionLayout.setVisibility(View.GONE)
        fragment.refreshAd()
    } else {
        fragment.binding.emptyView.setVisibility(View.GONE)
        fragment.binding.photosContainer.setVisibility(View.VISIBLE)
        ViewUtils.setVisible(fragment.binding.photoStrip)
        fragment.binding.actionLayout.setVisibility(View.VISIBLE)
    }

    fragment.photoAdapter?.notifyDataSetChanged()
    fragment.setActionMode(false)
    fragment.actionPending = false

    dialog.postDismiss()
}
