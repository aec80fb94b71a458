// Stand-in for the Google Mobile Ads next-gen SDK (not available here): no ad ever loads.
package com.google.android.libraries.ads.mobile.sdk.interstitial

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.failLoad

class InterstitialAd private constructor() {
    var adEventCallback: InterstitialAdEventCallback? = null
    val responseInfo: Nothing? get() = null

    fun show(activity: Activity) {}

    companion object {
        @JvmStatic
        fun load(request: AdRequest, callback: AdLoadCallback<InterstitialAd>) = failLoad(callback)
    }
}
