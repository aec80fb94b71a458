/*
 * Holds one shared native ad, two ad id strings and an enabled flag in a lazily created singleton,
 * using a volatile field and double-checked locking so threads never build two instances.
 */
package com.zenrera.textrecognizer

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

open class NativeAdCacheText {
    var mNativeAd: NativeAd? = null

    var bannerIdAd = ""
    var nativeIdAd = ""

    fun setNativeAd(mNativeAd: NativeAd?) {
        this.mNativeAd = mNativeAd
    }
    var enabled = false
    companion object {
        @Volatile
        private var INSTANCE: NativeAdCacheText? = null

        val instance: NativeAdCacheText
            /**
             * Renamed for the JVM because its default getter name would clash with getInstance().
             */
            @JvmName("instanceValue") get() = getInstance()

        fun getInstance(): NativeAdCacheText {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: NativeAdCacheText().also {
                    INSTANCE = it
                }
            }
        }
    }
}
