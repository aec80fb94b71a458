package com.ixrovel.addownplayer

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

/**
 * Holds one preloaded native ad for the downloader's sheets; [getAd] hands it out once.
 */
class NativeAdCache private constructor() {
    @Volatile
    private var nativeAd: NativeAd? = null

    fun setAd(ad: NativeAd?) {
        nativeAd = ad
    }

    fun getAd(): NativeAd? {
        val ad = nativeAd
        nativeAd = null
        return ad
    }

    fun hasAd(): Boolean = nativeAd != null

    companion object {
        @Volatile
        private var INSTANCE: NativeAdCache? = null

        @JvmStatic
        fun getInstance(): NativeAdCache =
            INSTANCE ?: synchronized(this) { INSTANCE ?: NativeAdCache().also { INSTANCE = it } }
    }
}
