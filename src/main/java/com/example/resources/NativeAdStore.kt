package com.example.resources

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

open class NativeAdStore {

    companion object NativeAdStoreProvider {
        @Volatile private var instance: NativeAdStore? = null

        fun getOrCreate(): NativeAdStore {
            return instance ?: synchronized(this) {
                instance ?: NativeAdStore().also { instance = it }
            }
        }
    }

    var nativeAd: NativeAd? = null
}
