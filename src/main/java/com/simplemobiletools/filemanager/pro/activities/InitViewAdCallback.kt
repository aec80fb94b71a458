package com.simplemobiletools.filemanager.pro.activities

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import app.core.AdConfig
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback

/**
 * The callback of the interstitial that a notification launch shows over the home screen: it keeps
 * the app-wide ad-showing flag and last-ad time in step with the ad.
 */
internal fun FileManagerMainActivity.initView4Callback(interstitialAd: InterstitialAd?): InterstitialAdEventCallback =
    object : InterstitialAdEventCallback {
        override fun onAdShowedFullScreenContent() {
            AdConfig.setAdShowing(true)
        }

        override fun onAdDismissedFullScreenContent() {
            AdConfig.setAdShowing(false)
            AdConfig.setLastAdTime(System.currentTimeMillis())
        }

        override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
            AdConfig.setAdShowing(false)
        }
    }
