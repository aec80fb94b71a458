/*
 * Holds one native ad in a single store that is created on first request, and assigning the ad has
 * no side effects.
 */
package com.example.resources

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

open class NativeAdStore {

    companion object NativeAdStoreProvider {
        @Volatile private var instance: NativeAdStore? = null

        val factory: NativeAdStoreProvider get() = this

        fun getInstance(): NativeAdStore = getOrCreate()

        fun getOrCreate(): NativeAdStore {
            return instance ?: synchronized(this) {
                // Uses the same double-checked creation as NativeAdManager, with the companion as
                // the lock.
                instance ?: NativeAdStore().also { instance = it }
            }
        }
    }

    var nativeAd: NativeAd? = null
        /**
         * The JvmName renames keep the property accessors from clashing with getNativeAd and
         * setNativeAd.
         */
        @JvmName("storedNativeAd") get
        @JvmName("storeNativeAd") set

    fun getNativeAd(): NativeAd? = nativeAd

    fun setNativeAd(ad: NativeAd?) {
        nativeAd = ad
    }
}
