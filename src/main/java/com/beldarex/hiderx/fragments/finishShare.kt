/*
 * Closes and clears the share dialog, then leaves action mode.
 */
package com.beldarex.hiderx.fragments

fun HiddenAudiosFragment.finishShare() {
    shareDialog?.dismiss()
    shareDialog = null
    setActionMode(false)
}
