package com.next.gen.sdk

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import android.util.Log
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

class InterstitialLoadResult(val ad: InterstitialAd?, val isLoaded: Boolean)

fun requestInterstitialAd(adId: String, callback: (InterstitialLoadResult?) -> Unit) {
    try {
        InterstitialAd.load(
            AdRequest.Builder(adId).build(),
            object : AdLoadCallback<InterstitialAd> {
                override fun onAdLoaded(ad: InterstitialAd) {
                    callback(InterstitialLoadResult(ad, true))
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    callback(InterstitialLoadResult(null, false))
                }
            }
        )
    } catch (e: Throwable) {
        Log.e("common_ad", "interstitial request could not be started", e)
        callback(null)
    }
}
