/*
 * Resets the hidden-videos screen after files are moved into a folder. It closes the dialog,
 * reloads the data, puts back the select-all icon, hides the select-all row and bottom options,
 * shows the upload button and a toast, and dismisses the progress dialog last.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import app.files.ProgressDialogHelper
import util.setGone
import util.setVisible
import com.beldarex.hiderx.R
import kotlin.jvm.internal.Ref

private suspend fun HiddenVideosFragment.finishMoveToFolder(
    progressDialog: Ref.ObjectRef<ProgressDialogHelper>
) {
    dismissDialog()
    refreshData()

    binding.ivSelectAll?.setImageDrawable(
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_select_all,
            null
        )
    )
    binding.rlSelectAll?.setGone()
    binding.btnUpload.setVisible()

    binding.layoutBottomOptions.root.setGone()

    Toast.makeText(
        context,
        "files moved successfully",
        Toast.LENGTH_SHORT
    ).show()
    // The dialog is read through the ref only at this point, so whichever instance the ref holds
    // now is the one dismissed.
    progressDialog.element.postDismiss()
}
