// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): d_2 is RewardedAd (t.a = load); no ad ever loads.
package k2

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.failLoad
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback

class d_2 private constructor() {
    private var eventCallback: RewardedAdEventCallback? = null
    val responseInfo: Nothing? get() = null

    fun setAdEventCallback(callback: RewardedAdEventCallback?) {
        eventCallback = callback
    }

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {}

    companion object t {
        @JvmStatic
        fun a(request: AdRequest, callback: AdLoadCallback<d_2>) = failLoad(callback)
    }
}
