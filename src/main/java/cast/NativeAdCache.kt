package cast

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

/** The native ad the expanded cast controls loaded last, bound again the next time they open. */
object NativeAdCache {
    private var ad: NativeAd? = null

    fun get(): NativeAd? = ad

    fun put(ad: NativeAd) {
        this.ad = ad
    }
}
