// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): a_2 is InterstitialAd (s.a = load); no ad ever loads.
package h2

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.failLoad
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback

class a_2 private constructor() {
    private var eventCallback: InterstitialAdEventCallback? = null
    val responseInfo: Nothing? get() = null

    fun setAdEventCallback(callback: InterstitialAdEventCallback?) {
        eventCallback = callback
    }

    fun show(activity: Activity) {}

    companion object s {
        @JvmStatic
        fun a(request: AdRequest, callback: AdLoadCallback<a_2>) = failLoad(callback)
    }
}
