package com.beldarex.hiderx.fragments

/**
 * Dismisses and drops the progress dialog, then clears the moving flag.
 */
internal suspend fun PlaceholderFragment.shareSelectedPhotosDone() {

    progressDialog?.dismiss()
    progressDialog = null

    setMoving(false)

}
