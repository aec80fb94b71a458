// Stand-in for the Google Mobile Ads next-gen SDK (not available here): no ad ever loads.
package com.google.android.libraries.ads.mobile.sdk.banner

class BannerAd private constructor() {
    // The code calls these both as Kotlin properties and as Java-style get/set methods.
    @get:JvmName("adEventCallback")
    @set:JvmName("adEventCallback")
    var adEventCallback: BannerAdEventCallback? = null
    var bannerAdRefreshCallback: BannerAdRefreshCallback? = null
    val responseInfo: Nothing? @JvmName("responseInfo") get() = null

    fun setAdEventCallback(callback: BannerAdEventCallback?) {
        adEventCallback = callback
    }

    fun getResponseInfo(): Nothing? = null
}
