/*
 * Shows a toast refusing the share, then dismisses and clears the progress dialog; any exception
 * thrown comes back as a failed Result.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast

internal suspend fun shareSelectedPhotosAttempt(fragment: PlaceholderFragment): Result<Unit> {
        return runCatching {

            Toast.makeText(fragment.requireContext(), "APK can’t be  shared", Toast.LENGTH_SHORT).show()
            if (fragment.progressDialog != null) {
                fragment.progressDialog!!.dismiss()
            }
            fragment.progressDialog = null

        }
    }
