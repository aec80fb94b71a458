/*
 * Dismisses and clears the progress dialog, then leaves action mode.
 */
package com.beldarex.hiderx.fragments

internal fun PlaceholderFragment.finishShareVideos() {
    progressDialog?.dismiss()
    progressDialog = null
    setActionMode(false)
}
