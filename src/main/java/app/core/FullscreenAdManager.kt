package app.core

import android.app.Activity
import android.content.Intent
import com.example.resources.NativeAdManager
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

/**
 * Shows the cached native ad full screen in place of an interstitial. The callback passed to
 * [showAd] is kept as the current ad until that screen closes; when no native ad is cached the
 * callback is told at once that the ad was dismissed, so the caller's flow goes on.
 */
object FullscreenAdManager {
    private const val SCREEN_CLASS = "com.example.resources.FullscreenNativeAdActivity"

    @Volatile
    private var currentCallback: FullScreenContentCallback? = null

    @JvmStatic
    fun getNativeAd(): NativeAd? = NativeAdManager.getInstance().nativeAd

    @JvmStatic
    fun isAdLoaded(): Boolean = getNativeAd() != null

    @JvmStatic
    fun getCurrentAd(): FullScreenContentCallback? = currentCallback

    @JvmStatic
    fun showAd(activity: Activity?, callback: FullScreenContentCallback?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed || !isAdLoaded()) {
            callback?.onAdDismissedFullScreenContent()
            return
        }
        currentCallback = object : FullScreenContentCallback {
            override fun onAdDismissedFullScreenContent() {
                currentCallback = null
                AdConfig.setFullscreenShowing(false)
                callback?.onAdDismissedFullScreenContent()
            }
        }
        try {
            AdConfig.setFullscreenShowing(true)
            activity.startActivity(Intent().setClassName(activity, SCREEN_CLASS))
            callback?.onAdShowedFullScreenContent()
        } catch (e: Exception) {
            currentCallback = null
            AdConfig.setFullscreenShowing(false)
            callback?.onAdDismissedFullScreenContent()
        }
    }

    @JvmStatic
    fun show(activity: Activity?, callback: FullScreenContentCallback?) = showAd(activity, callback)
}
