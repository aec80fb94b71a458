/*
 * Shows or hides the main activity's bottom navigation bar, and separately shows or hides the
 * multi-download status view.
 */
package com.simplemobiletools.filemanager.pro.activities

import android.view.View
import com.simplemobiletools.commons.R
import com.simplemobiletools.commons.hideView
import com.simplemobiletools.commons.showView

fun FileManagerMainActivity.applyBottomVisibility(yes: Boolean, showDownload: Boolean) {
    if (yes) {
        // Showing leaves the "more" section as it was last set and does not expand or collapse it.
        binding.bottomnavigation.root.visibility = View.VISIBLE
    } else {
        // Collapse the "more" section before hiding the bottom bar
        isBottomMoreExpanded = false
        binding.bottomnavigation.bottomMoreImg.setImageDrawable(getDrawable(R.drawable.ic_more_collapsed))
        binding.bottomnavigation.firstlayerBtmsheet.hideView()
        binding.bottomnavigation.root.visibility = View.GONE
    }

    // This toggle does not depend on yes, so the download status can stay visible while the bar is
    // gone.
    if (showDownload) {
        binding.statusMultiDownload.showView()
    } else {
        binding.statusMultiDownload.hideView()
    }
}
