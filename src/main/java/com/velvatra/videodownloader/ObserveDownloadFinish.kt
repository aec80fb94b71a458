/*
 * Refreshes the download-finished UI each time the screen reaches RESUMED and cancels it below
 * that state. Each function suspends until the lifecycle is destroyed.
 */
package com.velvatra.videodownloader

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun observeDownloadFinish(activity: BrowserActivity, intent: Intent?) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        updateDownloadFinishUi(activity, intent)

    }
}

suspend fun RocksDownloaderMainScreen.observeDownloadFinish() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        refreshRecentDownloadsOnFinish()
    }
}
