/*
 * Shows or hides the bottom navigation bar and, separately, the multi-download button.
 */
package com.simplemobiletools.filemanager.pro.activities

import android.view.View
import com.simplemobiletools.commons.R
import com.simplemobiletools.commons.hide
import com.simplemobiletools.commons.show

suspend fun FileManagerMainActivity.updateBottomBarVisibility(yes: Boolean, showDownload: Boolean) {

    if (yes) {
        binding.bottomnavigation.root.visibility = View.VISIBLE
    } else {
        // Hiding also collapses the expanded "more" sheet and resets its icon, so the bar comes
        // back collapsed when shown again.
        isBottomMoreExpanded = false
        binding.bottomnavigation.bottomMoreImg.setImageDrawable(
            getDrawable(
                R.drawable.I
            )
        )
        binding.bottomnavigation.firstlayerBtmsheet.hide()
        binding.bottomnavigation.root.visibility = View.GONE
    }


    // The download button is set on its own, regardless of the bar's visibility.
    if (showDownload) {
        binding.statusMultiDownload.show()
    } else {
        binding.statusMultiDownload.hide()
    }
}
