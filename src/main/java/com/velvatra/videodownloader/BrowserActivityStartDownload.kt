package com.velvatra.videodownloader

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Queues a stream whose details were fetched (link, chosen extension and model) and starts the
 * download service when it is idle; the passed name (else the sheet's file-name field) names it.
 */
fun BrowserActivity.startDownload(link: String?, fileName: String?, ext: String?, model: VideoDetailsModel) {
    if (link.isNullOrEmpty()) return
    if (!fileName.isNullOrEmpty()) {
        val label = BottomSheetUtility.fileNameTextView ?: TextView(this).also { BottomSheetUtility.fileNameTextView = it }
        label.text = fileName
    }
    lifecycleScope.launch { startParseDownload(this@startDownload, model, ext, link) }
}
