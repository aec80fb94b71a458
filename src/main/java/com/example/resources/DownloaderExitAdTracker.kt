/*
 * Decides on each call whether leaving the downloader should show an interstitial ad. It compares
 * an in-memory visit count against a threshold read from remote config. All work runs on the main
 * thread. On every path onComplete is either called directly or passed to the ad helper as its
 * callback.
 */
package com.example.resources

import android.app.Activity
import app.core.DebugLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Counts visits and shows an exit interstitial ad once the remote-config threshold is reached.
 */
object DownloaderExitAdTracker {
    /**
     * Held only in memory, so it starts at 0 in each process and is shared by every caller of the
     * object.
     */
    private var visitCounter = 0

    suspend fun checkAndShowExitAd(activity: Activity, onComplete: () -> Unit) {
        // Running on Main keeps counter updates and activity state checks on one thread.
        withContext(Dispatchers.Main) {
            // The visit is counted before any threshold test, so it grows even in disabled or
            // every-time mode.
            visitCounter++
            val threshold = RemoteConfigUtils.getDownloaderExitAdThreshold(activity)

            DebugLogger.logWithTag(
                "DownloaderExitAd",
                "Entry ad NOT shown. visitCounter=$visitCounter, threshold=$threshold",
            )

            // A threshold of 0 disables the ad entirely.
            if (threshold == 0) {
                DebugLogger.logWithTag("DownloaderExitAd", "Threshold is 0 (Disabled). Skipping Exit Ad.")
                onComplete()
                return@withContext
            }

            // A threshold of -1 shows an ad on every call and never resets the counter.
            if (threshold == -1) {
                DebugLogger.logWithTag("DownloaderExitAd", "Threshold is $threshold (<= -1). Showing Exit Interstitial Ad every time.")
                // No ad is shown into a finishing or destroyed activity, but onComplete still runs
                // so the caller is not left waiting.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    showInterstitialAd(activity) {
                        onComplete()
                    }
                } else {
                    onComplete()
                }
                return@withContext
            }

            // With threshold 3, calls 1 and 2 skip, and call 3 resets the count to 0 and shows the
            // ad. Thresholds below -1 always land here, since any count is at least a negative
            // value.
            if (visitCounter >= threshold) {
                visitCounter = 0
                DebugLogger.logWithTag("DownloaderExitAd", "Exit ad threshold ($threshold) reached! Showing Interstitial Ad.")
                if (!activity.isFinishing && !activity.isDestroyed) {
                    showAdBeforeAction(activity) {
                        onComplete()
                    }
                } else {
                    onComplete()
                }
            } else {
                DebugLogger.logWithTag(
                    "DownloaderExitAd",
                    "visitCounter ($visitCounter) < threshold ($threshold). Skipping Exit Ad.",
                )
                onComplete()
            }
        }
    }
}
