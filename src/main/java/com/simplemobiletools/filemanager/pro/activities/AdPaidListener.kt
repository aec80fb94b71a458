package com.simplemobiletools.filemanager.pro.activities

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import adunits.OnAdPaidListener
import com.example.resources.AppSession
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.next.gen.sdk.setAdTracking

/**
 * A paid event listener for ads.
 * This listener passes the paid value of an ad on to ad tracking; any failure
 * while doing so is ignored.
 *
 * @param ad The [InterstitialAd] instance, used to retrieve response information.
 */
class AdPaidListener(private val ad: InterstitialAd?) : OnAdPaidListener {
    override fun onAdPaid(value: AdValue) {
        super.onAdPaid(value)
        // Any Throwable from tracking is caught, so an exception never leaves onAdPaid.
        try {
            value.setAdTracking(
                AppSession.current(),
                ad?.getResponseInfo(),
                3
            )
        } catch (_: Throwable) {
        }
    }
}
