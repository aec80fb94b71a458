/*
 * Keeps at most one fallback interstitial ad in a process-wide singleton, loads it on demand and
 * hands it out for a single show. Loads run on IO coroutines. A lock guards the held ad, the
 * loading flag and a queue of waiting callbacks, so overlapping requests share one SDK load and
 * each caller gets the result on Main. Showing takes the ad out of the slot and wires event
 * callbacks that update AdConfig. After the ad closes or fails, a delayed detector loads a new
 * fallback if the preloaded ad is still unavailable. Remote config can switch the mechanism off
 * and sets the detector delay; both are read once and cached.
 */
package com.example.resources

import android.app.Activity
import android.util.Log
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import api.request.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.next.gen.sdk.FirstAdPremiumDialog
import com.next.gen.sdk.setAdTracking
import app.core.AdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object InterstitialPreloadBackFill {

    /**
     * True from the moment a caller claims the load under the lock until the SDK reports loaded or
     * failed, or the load throws. While it is true, new requests queue instead of loading again.
     */
    private var loading = false
    /**
     * Holds at most one loaded ad. It is cleared when a show method takes it or when remote config
     * disables the mechanism.
     */
    private var backFillAd: InterstitialAd? = null
    private val lock = Any()
    /**
     * Callbacks waiting on the current load; they are drained once when it finishes.
     */
    private val pendingCallbacks = mutableListOf<((Boolean) -> Unit)>()
    /**
     * Replaced before each load; the show methods capture it for paid-event tracking.
     */
    var adUnitId = "ca-app-pub-0000000000000000/0000000000"
    /**
     * Stored in seconds and converted to milliseconds on every read.
     */
    private var cachedDetectorDelay: Long? = null
    private var cachedEnabled: Boolean? = null


    // ✅ 是否启用 backfill Interstitial Preload 机制
    private suspend fun isEnableBackFillAd(): Boolean {
        // Cached after the first read, so later remote config changes are not seen here.
        cachedEnabled?.let { return it }
        val enabled = RemoteConfigUtils.getEnableInterstitialBackFillAd()
        cachedEnabled = enabled
        return enabled
    }

    // 缓存 delay
    private suspend fun getPreloadDetectorDelayMillis(): Long {
        // For example, a cached 5 returns 5000 ms.
        cachedDetectorDelay?.let { return it * 1000L }
        val seconds = RemoteConfigUtils.getPreloadDetectorDelayBackFill()
        cachedDetectorDelay = seconds
        return seconds * 1000L
    }

    /**
     * 核心预加载检测逻辑：延迟后若无预加载广告则加载 backup
     */
    private fun startPreloadBackFillDetector() {
        CoroutineScope(Dispatchers.Main).launch {
            // Continues only while the preloaded-ad helper reports an ad as showing; otherwise the
            // detector does nothing.
            if (!InterstitialAdPreloadedSnippets.isAdShowing()) return@launch

            val delayMillis = getPreloadDetectorDelayMillis()
            // A delay of 0 seconds turns the detector off.
            if (delayMillis == 0L) {
                Log.d(
                    "@InterstitialPreloadBackFill",
                    "startPreloadBackFillDetector:  stop  detector"
                )
                return@launch
            }

            delay(delayMillis)

            // After the wait, a fallback loads only if the preloaded ad is still unavailable.
            // startLoadBackFill itself skips if an ad is already held or loading.
            if (!InterstitialAdPreloadedSnippets.isAdAvailable()) {
                Log.d(
                    "@InterstitialPreloadBackFill",
                    "preload detector: preload not ready, loading backFillAd"
                )
                startLoadBackFill()
            }
        }
    }

    // 加载回退广告
    fun isAdAvailable(): Boolean = synchronized(lock) { backFillAd != null }

    /**
     * The callback gets true when an ad is held or loads, and false when disabled, failed or
     * thrown; it always runs on Main. For example, with two calls while idle, the first sets
     * loading and queues, the second only queues, and one SDK load answers both.
     */
    fun startLoadBackFill(callback: ((Boolean) -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            if (!isEnableBackFillAd()) {
                // Disabled by remote config, so any held ad is dropped and the caller is told
                // false.
                backFillAd = null
                loading = false
                Log.d("@InterstitialPreloadBackFill", "backFillAd disabled by rc")
                notifySingleLoadCallback(callback, false)
                return@launch
            }

            // The check and the claim happen under one lock, so only one caller can set loading to
            // true. return@launch inside synchronized releases the lock.
            synchronized(lock) {
                if (backFillAd != null) {
                    Log.d("@InterstitialPreloadBackFill", "backFillAd already loaded")
                    notifySingleLoadCallback(callback, true)
                    return@launch
                }
                if (loading) {
                    Log.d("@InterstitialPreloadBackFill", "backFillAd in process ")
                    addPendingCallback(callback)
                    return@launch
                }

                loading = true
                // The caller that starts the load waits in the same queue as later callers.
                addPendingCallback(callback)
            }

            adUnitId = getInterstitialBackFill()

            try {
                val adRequest = AdRequest.Builder(adUnitId).build()

                InterstitialAd.load(
                    adRequest,
                    object : AdLoadCallback<InterstitialAd> {

                        override fun onAdLoaded(ad: InterstitialAd) {
                            synchronized(lock) {
                                loading = false
                                backFillAd = ad
                            }
                            Log.d("@InterstitialPreloadBackFill", "backFillAd loaded")
                            notifyPendingCallbacks(true)
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            synchronized(lock) {
                                loading = false
                                backFillAd = null
                            }
                            Log.d(
                                "@InterstitialPreloadBackFill",
                                "backFillAd failed: ${adError.message}"
                            )
                            notifyPendingCallbacks(false)
                        }
                    })

            } catch (e: Throwable) {
                // Resetting loading lets a later call try again.
                synchronized(lock) { loading = false }
                notifyPendingCallbacks(false)
            }
        }
    }

    private fun notifyPendingCallbacks(success: Boolean) {
        // Snapshots and clears under the lock, then invokes outside it, so each queued callback
        // fires once for this load.
        val copy = synchronized(lock) {
            val list = pendingCallbacks.toList()
            pendingCallbacks.clear()
            list
        }
        copy.forEach { cb -> notifySingleLoadCallback(cb, success) }
    }

    private fun notifySingleLoadCallback(callback: ((Boolean) -> Unit)?, success: Boolean) {
        callback ?: return
        // Posted to Main even when called from the IO coroutine or an SDK callback.
        CoroutineScope(Dispatchers.Main).launch { callback.invoke(success) }
    }

    private fun addPendingCallback(callback: ((Boolean) -> Unit)?) {
        if (callback == null) return
        synchronized(lock) { pendingCallbacks.add(callback) }
    }

    /**
     * 展示回退广告
     */
    fun showBackFill(
        activity: Activity,
        onClose: () -> Unit,
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // rc ，降级为直接结束
            if (!isEnableBackFillAd()) {
                // When disabled, the held ad is dropped and the caller continues without an ad.
                backFillAd = null
                onClose()
                return@launch
            }
            val unitId = adUnitId
            val currentBackFill = backFillAd
            // Taking the ad out of the slot before showing means it is shown once. isAdAvailable
            // stays false until another load succeeds.
            backFillAd = null
            // apply returns the ad itself, so the trailing elvis calls onClose only when no ad was
            // held.
            currentBackFill?.apply {
                setAdEventCallback(object : InterstitialAdEventCallback {
                    override fun onAdImpression() {}
                    override fun onAdDismissedFullScreenContent() {
                        AdConfig.setAdShowing(false)
                        AdConfig.setLastAdTime(System.currentTimeMillis())
                        // onClose runs only if the activity is still alive; the dialog call and
                        // the detector run either way.
                        if (ThemeUtils.isActivityAlive(activity)) onClose()
                        FirstAdPremiumDialog.showOnUiThread(activity)
                        startPreloadBackFillDetector()
                    }

                    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                        super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                        AdConfig.setAdShowing(false)
                        if (ThemeUtils.isActivityAlive(activity)) onClose()
                        startPreloadBackFillDetector()
                    }

                    override fun onAdShowedFullScreenContent() {}

                    override fun onAdPaid(value: AdValue) {
                        super.onAdPaid(value)
                        // Uses the unit id captured when the show began.
                        setAdTracking(value, unitId, responseInfo, 3)
                    }
                })

                // Set before show(); both the dismiss and the failure path reset it.
                AdConfig.setAdShowing(true)
                this.show(activity)
            } ?: onClose()
        }
    }

    // 不依赖 activity alive 的展示
    fun showBackFillWithoutActivityCheck(
        activity: Activity,
        onClose: () -> Unit,
    ) {
        // Same flow as showBackFill, but onClose runs on close or failure without an activity
        // check, and the detector starts before the dialog call.
        CoroutineScope(Dispatchers.Main).launch {

            if (!isEnableBackFillAd()) {
                backFillAd = null
                onClose()
                return@launch
            }

            val unitId = adUnitId
            val backFillAds = backFillAd
            backFillAd = null
            backFillAds?.apply {
                setAdEventCallback(object : InterstitialAdEventCallback {
                    override fun onAdImpression() {}
                    override fun onAdDismissedFullScreenContent() {
                        AdConfig.setAdShowing(false)
                        AdConfig.setLastAdTime(System.currentTimeMillis())
                        onClose()
                        startPreloadBackFillDetector()
                        FirstAdPremiumDialog.showOnUiThread(activity)
                    }

                    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                        super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                        AdConfig.setAdShowing(false)
                        onClose()
                        startPreloadBackFillDetector()
                    }

                    override fun onAdShowedFullScreenContent() {}

                    override fun onAdPaid(value: AdValue) {
                        super.onAdPaid(value)
                        setAdTracking(value, unitId, responseInfo, 3)
                    }
                })

                // 显示
                AdConfig.setAdShowing(true)
                this.show(activity)

            } ?: onClose()
        }
    }

    val isBackFillAdLoaded: Boolean
        /**
         * JvmName gives the getter its own JVM name, because the default name would clash with the
         * isBackFillAdLoaded() function below.
         */
        @JvmName("backFillAdLoadedFlag") get() = isBackFillAdLoaded()

    fun isBackFillAdLoaded(): Boolean {
        // True while an ad is held, the same test as isAdAvailable.
        return backFillAd != null
    }
}
