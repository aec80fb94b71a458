package com.next.gen.sdk

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import A2.c_2
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import s2.e_2

class NativePaidListener(
    private val adUnitId: String,
    private val ad: NativeAd,
) :
    e_2<NativeAd>, c_2 {

    /**
     * Format index 1 is reported as "Native" by getAdFormatName.
     */
    override fun onAdPaid(value: AdValue) {
        super.onAdPaid(value)

        setAdTracking(value, adUnitId, ad.getResponseInfo(), 1)
    }
}
