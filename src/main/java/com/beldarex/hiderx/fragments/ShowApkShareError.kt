/*
 * Shows a short APK error toast and clears the progress dialog, ignoring any exception.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast

internal fun PlaceholderFragment.showApkShareError() {
    runCatching {
        Toast.makeText(
            requireContext(), "APK can’t be  shared", Toast.LENGTH_SHORT
        ).show()
        progressDialog?.dismiss()
        progressDialog = null
    }
}
