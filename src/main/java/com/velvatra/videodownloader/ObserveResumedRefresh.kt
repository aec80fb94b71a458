/*
 * Refreshes recent downloads each time the screen resumes, and suspends until its lifecycle is
 * destroyed.
 */
package com.velvatra.videodownloader

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun observeResumedRefresh(screen: RocksDownloaderMainScreen) {
    // Leaving RESUMED cancels the block, and the next resume runs it again.
    screen.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        refreshRecentDownloadsOnResume(screen)
    }
}
