/*
 * Wraps up a move back to the default folder on the main thread: closes the dialog, reloads data,
 * shows a toast and dismisses the progress dialog. The photos overload also restores its header,
 * select-all, upload and strip views.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast
import app.core.ProgressDialogHelper
import androidx.core.content.res.ResourcesCompat
import com.beldarex.hiderx.R
import app.ui.hide
import app.ui.show
import kotlin.jvm.internal.Ref

internal fun HiddenFilesFragment.setDirectoryToDefaultFinish(progressHelper: ProgressDialogHelper) {
    dismissDialog()
    refreshData()
    setLoading(false)
    Toast.makeText(context, "files moved successfully", Toast.LENGTH_SHORT).show()
    progressHelper.dismissDelayed()
}

internal fun HiddenPhotosFragment.setDirectoryToDefaultFinish(
    progressRef: Ref.ObjectRef<ProgressDialogHelper?>
) {
    dismissDialog()
    refreshData()
    binding.iconThree.setImageDrawable(
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.v,
            null
        )
    )
    binding.rlSelectAll.hide()
    binding.btnUpload.show()
    binding.photoStrip.show()
    binding.headerBinding.root.hide()
    Toast.makeText(context, "files moved successfully", Toast.LENGTH_SHORT).show()
    // Dismisses progress only while the host activity is still alive, and progressRef.element must
    // be non-null here.
    if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
        progressRef.element!!.dismissDelayed()
    }
}
