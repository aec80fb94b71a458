package com.next.gen.sdk

import r2.c_2
import r2.d_2
import s2.i_2

class BannerAdPaidListener(
    private val adUnitId: String,
    private val ad: c_2,
) :
    d_2 {

    /**
     * Format index 2 is reported as "App Open" by getAdFormatName.
     */
    override fun onAdPaid(value: i_2) {
        super.onAdPaid(value)

        setAdTracking(value, adUnitId, ad.getResponseInfo(), 2)
    }
}
