/*
 * Finishes a folder move on the calling thread by dismissing dialogs, reloading the list, ending
 * loading and showing a toast.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast
import app.files.ProgressDialogHelper

fun HiddenFilesFragment.folderMoveFinished(progressHelper: ProgressDialogHelper) {
    dismissDialog()
    refreshData()
    setLoading(false)
    Toast.makeText(context, "files moved successfully", Toast.LENGTH_SHORT).show()
    progressHelper.postDismiss()
}
