/*
 * Shows the saved status badge with its count when positive and hides it at zero or below; a null
 * bottom sheet view skips both.
 */
package com.velvatra.videodownloader

import app.ui.hide
import app.ui.show

internal fun updateSavedStatusCountView(activity: BrowserActivity) {
    if (activity.statusCount > 0) {
        activity.statusBottomSheetView?.tvStatusCount?.show()
        activity.statusBottomSheetView?.tvStatusCount?.text = activity.statusCount.toString()
    } else {
        activity.statusBottomSheetView?.tvStatusCount?.hide()
    }
}
