/*
 * Decides, on the main thread, whether a user action should be followed by an interstitial ad,
 * based on a remotely configured threshold. The caller's completion callback is run on every path,
 * either directly or passed to showInterstitialAd. One count, kept in the object, spans all
 * callers and goes back to zero each time an ad is triggered.
 */
package com.example.resources

import android.app.Activity
import app.core.DebugLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ActionAdTracker {
    private var count = 0

    suspend fun performActionAndCheckAd(activity: Activity?, onActionCompleted: () -> Unit) {
        withContext(Dispatchers.Main) {
            val threshold = RemoteConfigUtils.getActionCounterThreshold(activity)

            // -1 asks for an ad on every action and leaves the count untouched; a finishing or
            // destroyed activity still gets its callback.
            if (threshold == -1) {
                DebugLogger.logWithTag("ActionAdTracker", "Threshold is $threshold (==-1). Showing Interstitial Ad every single time.")
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    showInterstitialAd(activity) { onActionCompleted() }
                } else {
                    onActionCompleted()
                }
                return@withContext
            }

            // Zero disables ads: the callback runs directly and the count is unchanged.
            if (threshold == 0) {
                DebugLogger.logWithTag("ActionAdTracker", "Threshold is $threshold (==-2). Showing Interstitial Ad every single time.")
                onActionCompleted()
                return@withContext
            }

            count++
            DebugLogger.logWithTag("ActionAdTracker", "Action completed. Current count=$count, Threshold=$threshold")

            // With threshold 3, the third counted action triggers the ad and resets count to 0, so
            // the next ad comes three actions later.
            if (count >= threshold) {
                count = 0 // Reset counter
                DebugLogger.logWithTag("ActionAdTracker", "Action threshold ($threshold) reached! Triggering Interstitial Ad.")
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    showInterstitialAd(activity) { onActionCompleted() }
                } else {
                    onActionCompleted()
                }
            } else {
                DebugLogger.logWithTag("ActionAdTracker", "Action count ($count) < threshold ($threshold). Skipping Ad.")
                onActionCompleted()
            }
        }
    }
}
