/*
 * Refreshes the hidden-videos screen after an unhide: clears the selection, loads tempList into
 * the adapter, and shows the empty view when videos is empty. Then it leaves selection mode,
 * clears inProgress and dismisses the progress dialog.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import app.files.ProgressDialogHelper
import com.beldarex.hiderx.database.HiddenFiles
import java.util.ArrayList
import kotlin.jvm.internal.Ref

internal suspend fun HiddenVideosFragment.unhideUi(
    tempList: ArrayList<HiddenFiles>,
    progressDialogHelper: Ref.ObjectRef<ProgressDialogHelper>
) {
    selectedItems.clear()
    adapter?.updateList(tempList)

    // The check reads videos, not tempList.
    if (videos.isEmpty()) {
        binding.emptyView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.bottomBar.visibility = View.GONE
        refreshAdSafely()
    }

    adapter?.notifyDataSetChanged()
    setSelectionMode(false)
    inProgress = false
    if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) progressDialogHelper.element.postDismiss()
}
