/*
 * Reports each paid event of a single banner ad to setAdTracking, passing the stored ad unit ID,
 * the ad's response info and format index 0.
 */
package com.next.gen.sdk

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdValue

class InlineBannerPaidListener(
    private val adUnitId: String,
    private val ad: BannerAd,
) :
    BannerAdEventCallback {

    /**
     * Format index 0 is reported as "Banner" by getAdFormatName.
     */
    override fun onAdPaid(value: AdValue) {
        super.onAdPaid(value)

        // The base callback runs first; tracking follows using the response info fetched at
        // payment time.
        setAdTracking(value, adUnitId, ad.getResponseInfo(), 0)
    }
}
