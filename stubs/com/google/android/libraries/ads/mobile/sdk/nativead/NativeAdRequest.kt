// Stand-in for the Google Mobile Ads next-gen SDK (not available here): no ad ever loads.
package com.google.android.libraries.ads.mobile.sdk.nativead

class NativeAdRequest private constructor(val adUnitId: String, val nativeAdTypes: List<NativeAd.NativeAdType>) {
    class Builder(private val adUnitId: String, private val nativeAdTypes: List<NativeAd.NativeAdType>) {
        fun build() = NativeAdRequest(adUnitId, nativeAdTypes)
    }
}
