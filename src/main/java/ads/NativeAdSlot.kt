/*
 * Holds at most one native ad. Every getter and setter, whatever its name, reads or writes the
 * same field, so a value stored through one name is seen through all the others.
 */
package ads

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

/**
 * Keeps one preloaded native ad for a screen until it is taken, replaced or cleared.
 */
open class NativeAdSlot {
    /**
     * Volatile, so a value written on one thread is seen by reads on other threads without
     * locking.
     */
    @Volatile
    private var ad: NativeAd? = null

    var nativeAd: NativeAd?
        @JvmName("nativeAdValue") get() = ad
        @JvmName("updateNativeAd") set(value) {
            ad = value
        }

    var cache: NativeAd?
        @JvmName("cacheValue") get() = ad
        @JvmName("updateCache") set(value) {
            ad = value
        }

    val cachedAd: NativeAd?
        @JvmName("cachedAdValue") get() = ad

    fun getNativeAd(): NativeAd? = ad

    fun getCachedAd(): NativeAd? = ad

    fun getCachedNativeAd(): NativeAd? = ad

    fun getPreloadedAd(): NativeAd? = ad

    fun setNativeAd(nativeAd: NativeAd?) {
        ad = nativeAd
    }

    fun setAd(nativeAd: NativeAd?) {
        ad = nativeAd
    }

    /**
     * False after clear, or after any setter is given null.
     */
    fun hasAd(): Boolean = ad != null

    fun clear() {
        ad = null
    }
}
