// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): b_2 is NativeAdRequest, b_2.a_2 its Builder (v = build).
package com.google.android.libraries.ads.mobile.sdk.nativead

class b_2 private constructor() {
    class a_2(private val adUnitId: String, private val nativeAdTypes: List<NativeAd.NativeAdType>) {
        fun v(): NativeAdRequest = NativeAdRequest.Builder(adUnitId, nativeAdTypes).build()
    }
}
