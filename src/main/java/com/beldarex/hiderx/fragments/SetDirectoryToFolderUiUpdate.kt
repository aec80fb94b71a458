/*
 * Resets the photo screen after moving files to a folder. It closes the fragment's dialog, reloads
 * data, puts back the select-all icon, hides the selection controls and bottom bar, and confirms
 * with a toast.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import app.files.ProgressDialogHelper
import util.setGone
import util.setVisible
import com.beldarex.hiderx.R
import kotlin.jvm.internal.Ref

internal fun HiddenPhotosFragment.setDirectoryToFolderUiUpdate(
    progressDialogHelper: Ref.ObjectRef<ProgressDialogHelper>
) {
    dismissDialog()
    refreshData()
    binding.ivSelectAll.setImageDrawable(
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_select_all,
            null
        )
    )
    binding.rlSelectAll.setGone()
    binding.btnUpload.setVisible()
    binding.photoStrip.setVisible()
    binding.bottomBar.root.setGone()
    Toast.makeText(context, "files moved successfully", Toast.LENGTH_SHORT).show()

    // The progress dialog is dismissed only while the activity is attached and alive.
    if (activity != null &&
        !requireActivity().isFinishing &&
        !requireActivity().isDestroyed
    ) {
        progressDialogHelper.element.postDismiss()
    }
}
