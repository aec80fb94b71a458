/*
 * Sets k to gone, then turns action mode off.
 */
package com.beldarex.hiderx.fragments

import android.view.View

internal fun HiddenPhotosFragment.shareSelectedPhotoHide() {
    binding.k.visibility = View.GONE
    setActionMode(false)
}
