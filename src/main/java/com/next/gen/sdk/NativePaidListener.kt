/*
 * Sends each paid event of one native ad to setAdTracking with its ad unit ID and response info.
 */
package com.next.gen.sdk

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback

class NativePaidListener(
    private val adUnitId: String,
    private val ad: NativeAd,
) :
    NativeAdEventCallback {

    override fun onAdPaid(value: AdValue) {
        super.onAdPaid(value)

        // Format index 1 marks this revenue separately from banners (0) and interstitials (3).
        setAdTracking(value, adUnitId, ad.getResponseInfo(), 1)
    }
}
