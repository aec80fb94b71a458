// Stand-in for the Google Mobile Ads next-gen SDK (not available here): no ad ever loads.
// Only a test's own call to fillForTest makes the next loads fill, and showing such an ad then runs as a watched test ad:
// shown, reward earned, dismissed.
package com.google.android.libraries.ads.mobile.sdk.rewarded

import android.app.Activity
import android.os.Handler
import android.os.Looper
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

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        adEventCallback?.onAdShowedFullScreenContent()
        listener.onUserEarnedReward(RewardItem.earned(1, "reward"))
        adEventCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        private var fill = false

        @JvmStatic
        fun load(request: AdRequest, callback: AdLoadCallback<RewardedAd>) {
            if (fill) Handler(Looper.getMainLooper()).post { callback.onAdLoaded(RewardedAd()) } else failLoad(callback)
        }

        @JvmStatic
        fun fillForTest(enabled: Boolean) {
            fill = enabled
        }
    }
}
