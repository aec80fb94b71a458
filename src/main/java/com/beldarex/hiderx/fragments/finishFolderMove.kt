/*
 * Resets the hidden-audio screen after a folder move by closing the dialog, reloading data,
 * unchecking select-all, restoring the upload button and strip, then showing a toast.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import app.files.ProgressDialogHelper
import util.setGone
import util.setVisible
import com.beldarex.hiderx.R

private fun HiddenAudiosFragment.finishFolderMove(progressHelper: ProgressDialogHelper) {
    dismissDialog()
    refreshData()
    binding.ivSelectAll.setImageDrawable(
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_unchecked,
            null
        )
    )
    setGone(binding.rlSelectAll)
    setVisible(binding.btnUpload)
    setVisible(binding.audioStrip)
    setGone(binding.layoutActions.root)
    Toast.makeText(context, "files moved successfully", Toast.LENGTH_SHORT).show()
    // The progress dialog is dismissed last, after the views are reset.
    progressHelper.postDismiss()
}
