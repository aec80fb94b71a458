/*
 * Passes each paid event of one interstitial ad to setAdTracking, together with its ad unit ID and
 * the ad's response info.
 */
package com.next.gen.sdk

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback

class InterstitialPaidListener(
    private val adUnitId: String,
    private val ad: InterstitialAd,
) :
    InterstitialAdEventCallback {

    override fun onAdPaid(value: AdValue) {
        super.onAdPaid(value)

        // Format index 3 tells setAdTracking which format this revenue belongs to, distinct from
        // the banner listeners' 0.
        setAdTracking(value, adUnitId, ad.getResponseInfo(), 3)
    }
}
