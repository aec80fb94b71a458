/*
 * Ends share progress by switching the fragment out of selection mode.
 */
package com.beldarex.hiderx.fragments

internal suspend fun HiddenVideosFragment.hideShareProgress() {
    setSelectionMode(false)
}
