package com.velvatra.videodownloader

import app.media3.hide
import app.media3.show

const val TYPE_EXTRA = "TYPE_EXTRA"
const val URL_EXTRA = "URL_EXTRA"
const val TAB_POSITION_EXTRA = "TAB_POSITION_EXTRA"
const val TAB_CLICK = "TAB_CLICK"

/**
 * The badge shows only for a positive count; zero or a negative count hides it.
 */
private fun RocksDownloaderMainScreen.updateStatusCountViews() {
    if (statusCount > 0) {
        statusBottomSheetView?.tvStatusCount?.show()
        statusBottomSheetView?.tvStatusCount?.text = statusCount.toString()
    } else {
        statusBottomSheetView?.tvStatusCount?.hide()
    }
}
