package ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import api.request.AdRequest
import api.request.AdResponse
import api.request.LoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

/**
 * An app-open ad. It is shown once; the caller drops it after dismissal and loads the next one.
 */
class OpenAd private constructor(private val responseInfo: AdResponse?) {

    private var adEventCallback: FullScreenCallback? = null
    private var shown = false

    fun setAdEventCallback(callback: FullScreenCallback?) {
        adEventCallback = callback
    }

    fun getResponseInfo(): AdResponse? = responseInfo

    fun show(activity: Activity) {
        val callback = adEventCallback
        if (shown) {
            callback?.onAdFailedToShowFullScreenContent(
                FullScreenContentError(FullScreenContentError.ErrorCode.AD_REUSED, "The app-open ad was already shown", null)
            )
            return
        }
        shown = true
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
        callback?.onAdDismissedFullScreenContent()
    }

    companion object {
        /**
         * The ad SDK available to this build serves no app-open format, so every request ends in
         * onAdFailedToLoad (no fill), delivered on the main thread like the SDK's other loads.
         */
        @JvmStatic
        fun load(request: AdRequest, callback: LoadCallback) {
            Handler(Looper.getMainLooper()).post { callback.onAdFailedToLoad(LoadAdError.noFill()) }
        }
    }
}
