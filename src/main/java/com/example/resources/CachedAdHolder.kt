package com.example.resources

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

/**
 * Keeps the one interstitial loaded ahead of time until it is shown or dropped.
 */
class CachedAdHolder private constructor() {
    @Volatile
    private var cachedAd: InterstitialAd? = null

    fun getCachedAd(): InterstitialAd? = cachedAd

    fun setCachedAd(ad: InterstitialAd?) {
        cachedAd = ad
    }

    companion object {
        private val INSTANCE = CachedAdHolder()

        @JvmStatic
        fun getInstance(): CachedAdHolder = INSTANCE
    }
}
