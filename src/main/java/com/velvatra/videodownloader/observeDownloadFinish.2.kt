package com.velvatra.videodownloader

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun RocksDownloaderMainScreen.observeDownloadFinish() {
    // Refresh reruns on every resume; this call suspends until the lifecycle is destroyed.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        refreshRecentDownloadsOnFinish()
    }
}
