package com.beldarex.hiderx.fragments

import android.widget.Toast

/**
 * Shows a failure toast and drops the progress dialog. Any throwable is swallowed, including the
 * one from requireContext when the fragment is detached.
 */
internal suspend fun PlaceholderFragment.shareSelectedPhotosFailure(){
    try {

        Toast.makeText(requireContext(), "APK can’t be  shared", Toast.LENGTH_SHORT).show()
        progressDialog?.dismiss()
        progressDialog = null
    } catch (f: Throwable) {
        // Failures while reporting are ignored
    }
}
