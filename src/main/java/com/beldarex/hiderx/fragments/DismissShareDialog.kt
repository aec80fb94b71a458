/*
 * Closes any open share dialog, drops its reference and ends loading.
 */
package com.beldarex.hiderx.fragments

internal fun HiddenFilesFragment.dismissShareDialog() {
    shareDialog?.dismiss()
    shareDialog = null
    setLoading(false)
}
