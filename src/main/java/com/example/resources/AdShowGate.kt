/*
 * Decides on each call whether to preload an interstitial, show one or do neither. It uses a
 * launch counter in the shared AppSession and thresholds from RemoteConfigUtils. The counter goes
 * up on every call and returns to 0 only when an ad is shown.
 */
package com.example.resources

import android.app.Activity

object AdShowGate {
    val instance: AdShowGate get() = this

   fun showAdIfEligible(context: Activity, callback: () -> Unit) {
        val session = AppSession.getOrCreateInstance()
       session.launchCount+=1
        val launchCount = AppSession.getOrCreateInstance().launchCount
       // The modulo below needs a nonzero load threshold, because a zero threshold makes it throw
       // ArithmeticException.
       var loadAdInterval: Long = RemoteConfigUtils.getInterstitialLoadThreshold(context);
       var adshowInterval: Long = RemoteConfigUtils.getInterstitialShowThreshold(context);
       var adID: String? = RemoteConfigUtils.getNewInterstitialAdUnitId(context);

        // Without an ad unit id, no ad work happens and the callback runs at once.
        if (adID == null || adID.isEmpty()) {
           callback();
        } else {
            if (launchCount.equals(0)) {
                callback();
            } else {
                val s = launchCount % loadAdInterval

                // Every loadAdInterval-th call preloads an interstitial
                if (s.toString().toFloat() == 0.0f) {
                    loadInterstitialAd(
                        context,
                        adID,
                        null
                    )
                    callback();
                } else {
                    // Once the show threshold is reached, a loaded ad is shown and the counter restarts
                    if (launchCount >= adshowInterval) {
                        // With no stored interstitial the counter keeps growing, so each later
                        // call past the threshold tries again, except on preload multiples.
                        if (AppSession.getOrCreateInstance().adState != null) {
                            AppSession.getOrCreateInstance().launchCount = 0
                            // On this branch the callback is handed to showInterstitialAd instead
                            // of being run directly, as it is on every other branch.
                            showInterstitialAd(context) {
                                 callback()
                            }
                        } else {
                            callback()
                        }
                    } else {
                        callback();
                    }
                }
            }
        }
    }
}
