// Stand-in for the Google Mobile Ads next-gen SDK (not available here): no ad ever loads.
package com.google.android.libraries.ads.mobile.sdk.rewarded

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.failLoad

class RewardedAd private constructor() {
    // The code calls these both as Kotlin properties and as Java-style get/set methods.
    @get:JvmName("adEventCallback")
    @set:JvmName("adEventCallback")
    var adEventCallback: RewardedAdEventCallback? = null
    val responseInfo: Nothing? @JvmName("responseInfo") get() = null

    fun setAdEventCallback(callback: RewardedAdEventCallback?) {
        adEventCallback = callback
    }

    fun getResponseInfo(): Nothing? = null

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {}

    companion object {
        @JvmStatic
        fun load(request: AdRequest, callback: AdLoadCallback<RewardedAd>) = failLoad(callback)
    }
}
