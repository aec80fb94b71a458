/*
 * Shows the status badge with the current count when the count is positive, and hides it
 * otherwise.
 */
package com.velvatra.videodownloader

import viewutils.ViewVisibility

suspend fun updateSavedStatusCount(screen: RocksDownloaderMainScreen) {
    // A count of 3 shows the badge with "3"; a count of 0 or below hides it.
    if (screen.statusCount > 0) {
        // If the bottom sheet or its text view is null, this branch does nothing.
        screen.statusBottomSheetView?.tvStatusCount?.let { textView ->
            ViewVisibility.show(textView)
        }
        screen.statusBottomSheetView?.tvStatusCount?.let { textView ->
            textView.text = screen.statusCount.toString()
        }
    } else {
        screen.statusBottomSheetView?.tvStatusCount?.let { textView ->
            ViewVisibility.hide(textView)
        }
    }
}
