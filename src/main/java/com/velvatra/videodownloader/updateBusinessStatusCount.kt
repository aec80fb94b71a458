/*
 * Shows the business status badge with its count when the count is above zero and hides it
 * otherwise; a null bottom sheet view skips both.
 */
package com.velvatra.videodownloader

import app.ui.hide
import app.ui.show

internal fun updateBusinessStatusCount(activity: BrowserActivity) {
    if (activity.businessStatusCount > 0) {
        activity.statusBottomSheetView?.tgStatusCount?.show()
        activity.statusBottomSheetView?.tgStatusCount?.text =
            activity.businessStatusCount.toString()
    } else {
        activity.statusBottomSheetView?.tgStatusCount?.hide()
    }
}
