// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): d_2 is RewardedAd (t.a = load); no ad ever loads.
// Only a test's own call to fillForTest makes the next loads fill, and showing such an ad then runs as a watched test ad:
// shown, reward earned, dismissed.
package k2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.failLoad
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback

class d_2 private constructor() {
    private var eventCallback: RewardedAdEventCallback? = null
    val responseInfo: Nothing? get() = null

    fun setAdEventCallback(callback: RewardedAdEventCallback?) {
        eventCallback = callback
    }

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        eventCallback?.onAdShowedFullScreenContent()
        listener.onUserEarnedReward(RewardItem.earned(1, "reward"))
        eventCallback?.onAdDismissedFullScreenContent()
    }

    companion object t {
        private var fill = false

        @JvmStatic
        fun a(request: AdRequest, callback: AdLoadCallback<d_2>) {
            if (fill) Handler(Looper.getMainLooper()).post { callback.onAdLoaded(d_2()) } else failLoad(callback)
        }

        @JvmStatic
        fun fillForTest(enabled: Boolean) {
            fill = enabled
        }
    }
}
