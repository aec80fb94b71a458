// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): a_2 is NativeAdLoader (a.c = load); no ad ever loads.
package com.google.android.libraries.ads.mobile.sdk.nativead

class a_2 private constructor() {
    companion object a {
        @JvmStatic
        fun c(request: NativeAdRequest, callback: NativeAdLoaderCallback) = NativeAdLoader.load(request, callback)
    }
}
