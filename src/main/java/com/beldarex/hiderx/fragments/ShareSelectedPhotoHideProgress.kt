/*
 * Hides the share layout and turns action mode off.
 */
package com.beldarex.hiderx.fragments

import android.view.View

internal fun HiddenPhotosFragment.shareSelectedPhotoHideProgress() {
    binding.shareLayout.visibility = View.GONE
    setActionMode(false)
}
