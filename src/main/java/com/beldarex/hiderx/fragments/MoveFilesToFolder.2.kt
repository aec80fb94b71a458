package com.beldarex.hiderx.fragments

import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import app.core.ProgressDialogHelper
import app.ui.hide
import app.ui.show
import com.beldarex.hiderx.R
import kotlin.jvm.internal.Ref

/**
 * Must run on the main thread. It clears selection mode and reloads the list after a move.
 */
fun HiddenVideosFragment.moveFilesToFolder(dialog: Ref.ObjectRef<ProgressDialogHelper>) {
    dismissDialog()
    refreshData()
    binding.ivSelectAll?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_select_all_off, null))
    binding.rlSelectAll?.hide()
    binding.btnUpload.show()
    binding.includedHeader.root.hide()
    Toast.makeText(context, "files moved successfully", Toast.LENGTH_SHORT).show()
    dialog.element.dismissDelayed()
}
