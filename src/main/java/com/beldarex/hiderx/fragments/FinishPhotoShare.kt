/*
 * Dismisses and clears the fragment's progress dialog, then turns action mode off.
 */
package com.beldarex.hiderx.fragments

internal suspend fun finishPhotoShare(fragment: PlaceholderFragment) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog!!.dismiss()
        }
        fragment.progressDialog = null
        fragment.setActionMode(false)

    }
