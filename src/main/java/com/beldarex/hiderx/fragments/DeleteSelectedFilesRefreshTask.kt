/*
 * Refreshes the hidden-videos screen on the main thread after a delete: it shows the remaining
 * videos, reports how many were deleted, leaves selection mode and dismisses the progress dialog.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import android.widget.Toast
import app.files.ProgressDialogHelper
import util.setGone
import util.setVisible
import com.beldarex.hiderx.database.HiddenFiles
import kotlin.jvm.internal.Ref

class DeleteSelectedFilesRefreshTask(
    private val fragment: HiddenVideosFragment,
    private val list: ArrayList<HiddenFiles>, private val ref: Ref.ObjectRef<*>
) {
    operator fun invoke() {
        fragment.adapter?.setVideos(list)
        // The count is read before selectedItems is cleared below; doing it the other way round
        // would report 0 files.
        Toast.makeText(
            fragment.context,
            "${fragment.selectedItems.size} files deleted",
            Toast.LENGTH_SHORT
        ).show()
        fragment.selectedItems.clear()
        // With no videos left, the list is hidden and the empty view is shown in its place.
        if (fragment.videos.isEmpty()) {
            fragment.binding.emptyView.visibility = View.VISIBLE
            fragment.binding.btnUpload.visibility = View.GONE
            fragment.binding.videosList.visibility = View.GONE
            fragment.refreshAdSafely()
        }
        fragment.adapter?.notifyDataSetChanged()

        fragment.binding.includedHeader.root.setGone()
        fragment.binding.btnUpload.setVisible()
        fragment.binding.rlSelectAll.setGone()

        // The dialog is dismissed only while the activity is attached and not finishing or
        // destroyed.
        if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
            (ref.element as ProgressDialogHelper).postDismiss()
        }
    }
}
