/*
 * Handles back navigation by giving the exit-ad tracker the first turn and running the back action
 * only inside its callback.
 */
package com.velvatra.videodownloader

import android.content.Intent
import com.example.resources.DownloaderExitAdTracker

// onBackPressedSuper runs the activity's super.onBackPressed(), which is only reachable from inside BrowserActivity.
internal suspend fun exitOnBackPressed(activity: BrowserActivity, onBackPressedSuper: () -> Unit) {
    DownloaderExitAdTracker.checkAndShowExitAd(activity) {
        // A deep-link launch still runs the back action, then opens the downloader main screen
        // flagged as a deep-link arrival.
        if (activity.isFromDeepLink) {
            onBackPressedSuper()
            activity.downloaderLauncher.launch(
                Intent(activity, RocksDownloaderMainScreen::class.java).apply {
                    putExtra("IS_FROM_DEEPLINK", true)
                }
            )
        } else {
            onBackPressedSuper()
        }
    }
}
