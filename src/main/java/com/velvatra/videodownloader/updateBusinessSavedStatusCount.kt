/*
 * Shows the status sheet's count badge with businessStatusCount when the count is positive and
 * hides it otherwise; nothing happens while statusBottomSheetView is null.
 */
package com.velvatra.videodownloader

import app.ui.hide
import app.ui.show

suspend fun RocksDownloaderMainScreen.updateBusinessSavedStatusCount() {
    if (businessStatusCount > 0) {
        statusBottomSheetView?.tgStatusCount?.show()
        statusBottomSheetView?.tgStatusCount?.text = businessStatusCount.toString()
    } else {
        statusBottomSheetView?.tgStatusCount?.hide()
    }
}
