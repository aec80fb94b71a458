package com.next.gen.sdk

import ads.AdState
import android.util.Log
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

class InterstitialLoadResult(val ad: AdState?, val isLoaded: Boolean)

fun requestInterstitialAd(adId: String, callback: (InterstitialLoadResult?) -> Unit) {
    try {
        AdState.load(
            AdRequest.Builder(adId).build(),
            object : AdLoadCallback<AdState> {
                override fun onAdLoaded(ad: AdState) {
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
