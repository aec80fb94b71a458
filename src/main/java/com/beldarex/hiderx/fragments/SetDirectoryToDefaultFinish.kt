package com.beldarex.hiderx.fragments

import android.widget.Toast
import app.core.ProgressDialogHelper

internal fun HiddenFilesFragment.setDirectoryToDefaultFinish(progressHelper: ProgressDialogHelper) {
    dismissDialog()
    refreshData()
    setLoading(false)
    Toast.makeText(context, "files moved successfully", Toast.LENGTH_SHORT).show()
    // The progress dialog closes last, after the refresh and toast.
    progressHelper.dismissDelayed()
}
