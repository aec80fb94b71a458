/*
 * Shows a toast saying an APK can't be shared and closes the share dialog; any exception becomes a
 * failed Result.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast

internal fun HiddenFilesFragment.showApkShareError(): Result<Unit> {
    return runCatching {
        Toast.makeText(requireContext(), "APK can\u2019t be  shared", Toast.LENGTH_SHORT).show()
        shareDialog?.dismiss()
        shareDialog = null
    }
}
