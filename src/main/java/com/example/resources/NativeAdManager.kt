/*
 * Keeps one manager, created on first request, that holds the current native ad and an enabled
 * flag. Any assignment to nativeAd pushes the same value into the note and text caches.
 */
package com.example.resources

import com.zenrera.textrecognizer.NativeAdCacheText
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import notesapp.NativeAdCacheNote

open class NativeAdManager {

    companion object NativeAdManagerProvider {
        @Volatile private var current: NativeAdManager? = null

        val instance: NativeAdManager
            @JvmName("instanceValue") get() = getOrCreate()

        val factory: NativeAdManagerProvider get() = this

        fun getInstance(): NativeAdManager = getOrCreate()

        fun getOrCreate(): NativeAdManager {
            // The volatile read skips the lock once the manager exists, and the second check
            // inside the lock stops two threads from creating separate managers.
            return current ?: synchronized(this) {
                current ?: NativeAdManager().also { current = it }
            }
        }
    }

    var enabled: Boolean = true

    fun isEnabled(): Boolean = enabled

    val isEnabled: Boolean
        @JvmName("isEnabledValue") get() = enabled

    var adUnitId: String =
       "YOUR_NATIVE_AD_UNIT_ID"

    var nativeAd: NativeAd? = null
        /**
         * This also runs for null, which is passed on to both caches while both are still set
         * enabled.
         */
        @JvmName("updateNativeAd") set(value) {
            field = value
            val noteCache = NativeAdCacheNote.getInstance()
            noteCache.setNativeAd(value)
                noteCache.setEnabled(true)
            val textCache = NativeAdCacheText.getInstance()
            textCache.setNativeAd(value)
                textCache.enabled = true

        }

    fun setNativeAd(ad: NativeAd?) {
        nativeAd = ad
    }
}
