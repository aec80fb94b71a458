/*
 * Runs one full-screen ad slot whose ad comes either from a cached native ad shown in
 * FullscreenNativeAdActivity or from InterstitialPreloadBackFill. checkBackFilType reads remote
 * config to set the ad unit id and the two enable flags. loadFullScreenNativeAd starts backfill
 * loading and caches one native ad. enableCanShowAd opens a time gate, and showFullScreenNativeAd
 * closes that gate and picks a source. All state lives in this singleton's fields.
 */
package com.example.resources

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback as AdDismissCallback
import com.example.resources.ads.RcAds
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.next.gen.sdk.loadNativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FullScreenNativeAdUtils {

    var adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

    /**
     * Written only by the load success callback; the show path needs it non-null before starting
     * the activity.
     */
    var loadedNativeAd: NativeAd? = null
        private set
    /**
     * Opened by enableCanShowAd and closed by markAdShown; while it is false, show only calls the
     * callback.
     */
    private var canShowAd = false

    /**
     * Keeps the caller's callback here while FullscreenNativeAdActivity is up, rather than passing
     * it in the Intent.
     */
    var dismissCallback: AdDismissCallback? = null
        private set
    /**
     * Time of the last successful native load; show resets it to 0 so the next load fetches a new
     * ad instead of reusing the cached one.
     */
    private var loadTime = 0L
    private var lastShowTime = 0L
    /**
     * Milliseconds between shows, read from config lazily; 0 means not yet read.
     */
    private var interval = 0L
    var backFillEnabled = false
    var nativeEnabled = false

    fun markAdShown() {
        canShowAd = false
        lastShowTime = System.currentTimeMillis()
    }

    /* -------------------- LOAD AD -------------------- */

    suspend fun checkBackFilType() {
        withContext(Dispatchers.Default) {
            val type = RemoteConfigUtils.getFullScreenNativeType()
            adUnitId = RemoteConfigUtils.getFullScreenNativeAdUnitId()
            // 1 enables native only, 2 backfill only, 3 both; other values leave both flags as
            // they were, since nothing here sets them back to false.
            when (type) {
                1L -> nativeEnabled = true
                2L -> {
                    backFillEnabled = true
                }
                3L -> {
                    backFillEnabled = true
                    nativeEnabled = true
                }
                else -> {}
            }
        }
    }

    fun enableCanShowAd() {
        CoroutineScope(Dispatchers.Default).launch {
            val currentTime = System.currentTimeMillis()
            // The first call starts the clock, so the first ad waits a full interval. For example,
            // a config value of 30 gives 30000 ms, and the gate opens on a call made at least 30 s
            // later.
            if (lastShowTime==0L) lastShowTime = currentTime
            if(interval == 0L) interval = RemoteConfigUtils.getFullScreenNativeAdInterval() * 1000L
            if (currentTime - lastShowTime >= interval) {
                canShowAd = true
            }
        }
    }

    suspend fun loadFullScreenNativeAd(context: Context?) {

        delay(1500)

        if (backFillEnabled) {
            InterstitialPreloadBackFill.startLoadBackFill()
        }

        // Backfill loading has already started even when native is off.
        if (!nativeEnabled) return

        try {
            if (context == null) return
            // Reuse the cached ad for up to one hour
            if (
                loadedNativeAd != null &&
                System.currentTimeMillis() - loadTime <= 3_600_000L
            ) return
            // A failed load keeps any earlier ad and its loadTime.
            loadNativeAd(
                adUnitId,
                onNativeAdLoaded = { ad: NativeAd ->
                    loadedNativeAd = ad
                    loadTime = System.currentTimeMillis()
                    RcAds.log("loadFullScreenNativeAd -> success")
                },
                onAdFailedToLoad = { _: LoadAdError ->
                    RcAds.log("loadFullScreenNativeAd -> failed")
                }
            )
        } catch (_: Throwable) {
        }
    }

    /* -------------------- SHOW AD -------------------- */

    fun showFullScreenNativeAd(activity: Activity?, callback: AdDismissCallback?) {

        try {
            if (activity == null) {
                callback?.onAdDismissedFullScreenContent()
                return
            }

            if (!canShowAd) {
                callback?.onAdDismissedFullScreenContent()
                return
            }
            // The gate closes and the interval restarts before a source is chosen, so this happens
            // even when nothing ends up shown.
            markAdShown()

            // With both sources on, a ready backfill ad wins and the native ad is the fallback.
            if (backFillEnabled && nativeEnabled) {
                val backFill = InterstitialPreloadBackFill
                if (backFill.isAdAvailable()) {
                    backFill.showBackFill(activity) {
                        callback?.onAdDismissedFullScreenContent()
                    }
                    return
                }

                if (loadedNativeAd == null) {
                    callback?.onAdDismissedFullScreenContent()
                    return
                }

                dismissCallback = callback
                loadTime = 0L
                activity.startActivity(
                    Intent(activity, FullscreenNativeAdActivity::class.java)
                )
                return
            }

            // Backfill alone is shown without checking isAdAvailable first.
            if (backFillEnabled) {
                InterstitialPreloadBackFill.showBackFill(activity) {
                    callback?.onAdDismissedFullScreenContent()
                }
                return
            }

            if (nativeEnabled) {
                if (loadedNativeAd == null) {
                    callback?.onAdDismissedFullScreenContent()
                    return
                }

                dismissCallback = callback
                loadTime = 0L
                activity.startActivity(
                    Intent(activity, FullscreenNativeAdActivity::class.java)
                )
                return
            }

            // Neither source is enabled, so the caller continues right away.
            callback?.onAdDismissedFullScreenContent()

        } catch (_: Throwable) {
        }

    }


}
