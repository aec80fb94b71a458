// Stand-in for the Google Mobile Ads next-gen SDK (not available here): no ad ever loads.
package com.google.android.libraries.ads.mobile.sdk.nativead

import android.graphics.drawable.Drawable

class NativeAd private constructor() {
    enum class NativeAdType { NATIVE }

    class Image private constructor(val drawable: Drawable?)

    // The code calls these both as Kotlin properties and as Java-style get/set methods.
    @get:JvmName("adEventCallback")
    @set:JvmName("adEventCallback")
    var adEventCallback: NativeAdEventCallback? = null
    val responseInfo: Nothing? @JvmName("responseInfo") get() = null

    fun setAdEventCallback(callback: NativeAdEventCallback?) {
        adEventCallback = callback
    }

    fun getResponseInfo(): Nothing? = null
    val headline: String? get() = null
    val body: String? get() = null
    val callToAction: String? get() = null
    val icon: Image? get() = null
    val price: String? get() = null
    val starRating: Double? get() = null
    val store: String? get() = null
    val advertiser: String? get() = null
    val mediaContent: MediaContent? get() = null

    fun destroy() {}
}
