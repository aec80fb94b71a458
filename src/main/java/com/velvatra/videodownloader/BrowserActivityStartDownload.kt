package com.velvatra.videodownloader

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Queues a stream whose details were fetched (link, chosen extension and model) and starts the
 * download service when it is idle; the name comes from the sheet's file-name field.
 */
fun BrowserActivity.startDownload1(link: String?, fileName: String?, ext: String?, model: VideoDetailsModel) {
    if (link.isNullOrEmpty()) return
    if (!fileName.isNullOrEmpty() && BottomSheetUtility.fileNameTextView?.text.isNullOrEmpty()) {
        BottomSheetUtility.fileNameTextView?.text = fileName
    }
    lifecycleScope.launch { startParseDownload(this@startDownload1, model, ext, link) }
}
