/*
 * moveFilesToDefault calls this on the main dispatcher. It closes dialogs, reloads data, resets
 * select-all and the bars, and toasts success.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.beldarex.hiderx.R
import app.core.ProgressDialogHelper
import utils.hide
import utils.show

fun HiddenAudiosFragment.showDefaultMoveResult(dialog: ProgressDialogHelper) {
    dismissDialog()
    refreshData()
    binding.ivSelectAll.setImageDrawable(
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_unselected,
            null
        )
    )
    binding.rlSelectAll.hide()
    binding.btnUpload.show()
    binding.audioStrip.show()
    binding.itemBinding.root.hide()
    Toast.makeText(context, "files moved successfully", Toast.LENGTH_SHORT).show()
    // The progress dialog is dismissed last, after its delay, once the toast has been posted.
    dialog.dismissDelayed()
}
