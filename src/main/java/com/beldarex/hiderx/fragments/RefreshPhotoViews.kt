/*
 * Drops the selected photos from the fragment's list after an action, then updates the adapter,
 * shows either the empty view or the list, leaves action mode and closes the progress dialog.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import app.core.ProgressDialogHelper
import kotlin.jvm.internal.Ref
import utils.hide
import utils.show

internal suspend fun HiddenPhotosFragment.refreshPhotoViews(progressRef: Ref.ObjectRef<ProgressDialogHelper>) {
    for (hiddenFiles in selectedPhotos) {
        allPhotos.remove(hiddenFiles)
    }
    // Cleared only after the loop above, which reads the selection.
    selectedPhotos.clear()
    photoAdapter?.setPhotos(allPhotos)

    if (allPhotos.isEmpty()) {
        binding.emptyView.visibility = View.VISIBLE
        binding.photosList.visibility = View.GONE
        binding.photoStrip.hide()
        binding.actionsView.visibility = View.GONE
        refreshAd()
    } else {
        binding.emptyView.visibility = View.GONE
        binding.photosList.visibility = View.VISIBLE
        binding.photoStrip.show()
        binding.actionsView.visibility = View.VISIBLE
    }
    photoAdapter?.notifyDataSetChanged()
    setActionMode(false)
    actionPending = false
    // Dismissed last, once the views match the shrunken list.
    progressRef.element.dismiss()
}
