package com.next.gen.sdk

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import r2.c_2
import r2.d_2

class InlineBannerPaidListener(
    private val adUnitId: String,
    private val ad: c_2,
) :
    d_2 {

    /**
     * Format index 2 is reported as "App Open" by getAdFormatName.
     */
    override fun onAdPaid(value: AdValue) {
        super.onAdPaid(value)

        setAdTracking(value, adUnitId, ad.getResponseInfo(), 2)
    }
}
