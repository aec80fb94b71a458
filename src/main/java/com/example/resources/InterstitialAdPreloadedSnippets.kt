/*
 * Keeps interstitial ads preloaded and shows them, working either from a tiered list of ad unit
 * ids in CategoryAdRemoteConfig or from the single adUnitId. startPreload re-runs
 * startPreloadWithCallback on each remote config update, and a failed preload starts the back-fill
 * loader when no ad is ready anywhere. pollAndShowAd and showAd run on the main dispatcher. Each
 * checks availability, including an ad held in the app session state, then takes one ad through
 * pollAvailableAd, wires its callbacks and shows it, or hands off to FullscreenAdManager when
 * nothing is preloaded. lastAdTime, minIntervalMs, showInProgress and the session adState are
 * shared across these coroutines and ad callbacks.
 */
package com.example.resources

import android.app.Activity
import android.util.Log

import api.request.AdRequest
import api.request.AdResponse
import adsdk.AdValue
import api.request.PreloadConfiguration
import adsdk.PreloadListener

import app.ads.ScreenAdCounter
import app.core.AdConfig
import app.core.FullscreenAdManager

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.next.gen.sdk.FirstAdPremiumDialog
import com.next.gen.sdk.runOnActivityUiThread
import com.next.gen.sdk.setAdTracking
import com.zenlalin.core_pulgin.core.utils.AppUtils

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import adpreload.CalculatorBinding
import adpreload.FullScreenContentCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*** ---------------------------------------------------------------
 * 2. INTERSTITIAL (PRELOADED)
 * Use when ads are preloaded in background.
 * ---------------------------------------------------------------*/
object InterstitialAdPreloadedSnippets {

    /**
     * Epoch milliseconds of the last show attempt. 0 means nothing has been shown yet, and
     * pollAndShowAd treats that as a first check that skips the interval cap.
     */
    var lastAdTime: Long = 0L
    /**
     * Backing value for isAdShowing, and only setAdShowing writes it in this object.
     */
    var adShowing: Boolean = false
    /**
     * Set only by showAd while a show is outstanding. Its dismiss or fail callbacks clear it, and
     * so does a show() that throws. pollAndShowAd never reads or writes it.
     */
    var showInProgress: Boolean = false
    /**
     * Capping interval in milliseconds, filled lazily by pollAndShowAd from a remote value in
     * seconds. While it is still 0 the remote value is read again on every call.
     */
    private var minIntervalMs: Long = 0L
    var preloadEnabled: Boolean = true
    /**
     * Used only by the old single-id flow. The tier flow takes each tier's own bufferSize instead.
     */
    var bufferSize: Int = 1                // buffer size to maintain
    /**
     * Legacy ad unit id. It drives the old flow and is the last fallback in preloadAds,
     * isAdAvailable and pollAvailableAd.
     */
    var adUnitId: String = "ca-app-pub-0000000000000000/0000000000"

    fun isAdShowing(): Boolean = adShowing

    val isAdShowing: Boolean
        @JvmName("adShowingFlag") get() = adShowing

    val isAdAvailable: Boolean
        /**
         * Evaluated on every read, so each access runs the full per-id availability check.
         */
        @JvmName("adAvailableFlag") get() = isAdAvailable()

    /**
     * Renamed on the JVM because var adShowing already generates a setter named
     * setAdShowing(boolean).
     */
    @JvmName("changeAdShowing")
    fun setAdShowing(value: Boolean) {
        adShowing = value
    }

    fun isPreloadEnabled(): Boolean = preloadEnabled

    @JvmName("changePreloadEnabled")
    fun setPreloadEnabled(value: Boolean) {
        preloadEnabled = value
    }

    @JvmName("changeBufferSize")
    fun setBufferSize(value: Int) {
        bufferSize = value
    }

    @JvmName("changeAdUnitId")
    fun setAdUnitId(value: String) {
        adUnitId = value
    }

    @JvmName("changeLastAdTime")
    fun setLastAdTime(value: Long) {
        lastAdTime = value
    }


    /**
     * Starts preloading per active tier when remote config is enabled and has tiers. Otherwise it
     * preloads adUnitId with bufferSize. The two flows are exclusive because the tier branch
     * returns.
     */
    private fun startPreloadWithCallback(cfg: CategoryAdRemoteConfig.RemoteConfigUpdate) {
        if (CategoryAdRemoteConfig.isEnabled()) {
            val tiers = CategoryAdRemoteConfig.activeTiers()
            if (tiers.isNotEmpty()) {
                Log.d("adsflow", "startPreloadWithCallback [NEW FLOW]: activeTiers=$tiers")
                // One listener instance is shared by every tier, and preloadId is the only thing
                // that tells the tiers apart in the logs.
                val listener = object : PreloadListener {
                    override fun onAdsExhausted(preloadId: String) {
                        Log.d("adsflow", "onAdsExhausted: $preloadId")
                    }

                    override fun onAdFailedToPreload(preloadId: String, adError: LoadAdError) {
                        Log.d("adsflow", "onAdFailedToPreload: $preloadId error: $adError")
                        // Back-fill starts only when no id at all has an ad, so a failing tier
                        // does not start it while another tier still has stock.
                        if (!isAdAvailable()) {
                            // Trigger back-fill if main loads fail
                            InterstitialPreloadBackFill.startLoadBackFill()
                        }
                    }

                    override fun onAdPreloaded(preloadId: String, responseInfo: AdResponse) {
                        Log.d("adsflow", "onAdPreloaded: $preloadId")
                    }
                }

                for (tier in tiers) {
                    // A throw for one tier is logged and skipped. For tiers A, B, C where B
                    // throws, A and C still start preloading.
                    try {
                        val adRequest = AdRequest.Builder(tier.id).build()
                        val config = PreloadConfiguration(adRequest, tier.bufferSize)
                        CalculatorBinding.preloadWithListener(
                            tier.id,
                            config,
                            listener,
                        )
                    } catch (t: Throwable) {
                        Log.e("adsflow", "Failed to start preload for tier id=${tier.id}, continuing to next tier", t)
                        // continue to next tier
                    }
                }
                // Skips the old flow once any tier loop has run, even if every tier threw.
                return
            }
        }
        // Fallback: old flow when Remote Config disabled or no active tiers
        Log.d("adsflow", "startPreloadWithCallback [OLD FLOW]: AD_UNIT_ID=$adUnitId, BUFFER_SIZE=$bufferSize")
        // Old flow, reached when remote config is disabled or returns no active tiers.
        val adRequest = AdRequest.Builder(adUnitId).build()
        val preloadConfiguration = PreloadConfiguration(adRequest, bufferSize)
        val listener = object : PreloadListener {
            override fun onAdsExhausted(preloadId: String) {
                Log.d("adsflow", "onAdsExhausted: ")
            }

            // Same back-fill rule as the tier listener, checked across every id via isAdAvailable.
            override fun onAdFailedToPreload(preloadId: String, adError: LoadAdError) {
                Log.d("adsflow", "onAdFailedToPreload: ")
                if (!isAdAvailable()) {
                    // Trigger back-fill when main loads fail
                    InterstitialPreloadBackFill.startLoadBackFill()
                }
            }

            override fun onAdPreloaded(preloadId: String, responseInfo: AdResponse) {
                Log.d("adsflow", "onAdPreloaded: ")
            }
        }

        CalculatorBinding.preloadWithListener(adUnitId, preloadConfiguration, listener)
    }


   /**
    * Requests a preload for each remote preload id, then always for adUnitId as well, even when
    * the tier flow is on. Per-id failures are swallowed so one id cannot stop the others. The
    * outer catch covers preloadIds() and the legacy call.
    */
   fun preloadAds() {
       try {
           // NEW FLOW: preload each active tier id (with safety)
           if (CategoryAdRemoteConfig.isEnabled()) {
               val ids = CategoryAdRemoteConfig.preloadIds()
               for (id in ids) {
                   try {
                       CalculatorBinding.preloadAd(id)
                   } catch (_: Throwable) {
                       // continue without stopping other tiers
                   }
               }
           }
           CalculatorBinding.preloadAd(adUnitId)
       } catch (_: Throwable) {
           // Never let preloading crash the caller
       }
    }

    /**
     * Checks preload ids in order and returns true at the first id that reports an ad. Otherwise
     * it asks about adUnitId. Every exception, including one from the config lookup, yields false
     * instead of propagating.
     */
    fun isAdAvailable(): Boolean {
        return try {
            if (CategoryAdRemoteConfig.isEnabled()) {
                // A failing id lookup becomes an empty list, which goes straight to the adUnitId
                // check.
                val ids = runCatching { CategoryAdRemoteConfig.preloadIds() }.getOrDefault(emptyList())
                if (ids.isNotEmpty()) {
                    for (id in ids) {
                        val available = runCatching { CalculatorBinding.isAdAvailable(id) }
                            .onFailure { Log.w("adsflow", "isAdAvailable error for id=$id", it) }
                            .getOrDefault(false)
                        if (available) return true
                    }
                }
            }
            runCatching { CalculatorBinding.isAdAvailable(adUnitId) }.getOrDefault(false)
        } catch (t: Throwable) {
            Log.w("@Devon", "isAdAvailable failed", t)
            false
        }
    }

    /**
     * Pairs the polled ad with the id it came from, so onAdPaid can attribute revenue to the right
     * unit. A null ad means nothing could be polled.
     */
    data class PolledAdResult(
        val ad: InterstitialAd?,
        val adUnitId: String
    )

    // Internal poll supporting both old and new flows
    private fun pollAvailableAd(): PolledAdResult {
        // NEW FLOW: loop through prioritized ids and return first available
        if (CategoryAdRemoteConfig.isEnabled()) {
            // A failing id lookup becomes an empty list, which skips both tier passes.
            val ids = runCatching { CategoryAdRemoteConfig.preloadIds() }.getOrDefault(emptyList())
            // First pass: return first id that is already available
            for (id in ids) {
                // First pass: polls only ids whose availability check returned true, in the order
                // preloadIds gives them.
                val available = runCatching { CalculatorBinding.isAdAvailable(id) }
                    .onFailure { Log.w("adsflow", "isAdAvailable check error for id=$id", it) }
                    .getOrDefault(false)
                if (available) {
                    val polled = runCatching { CalculatorBinding.pollAd(id) }
                        .onFailure { Log.w("adsflow", "pollAd error for id=$id, trying next", it) }
                        .getOrNull()
                    if (polled != null) {
                        Log.d("adsflow", "pollAvailableAd [NEW FLOW - READY]: Polled ad for tier id=$id")
                        return PolledAdResult(polled, id)
                    }
                }
            }
            // Fallback pass: just attempt poll in id order
            for (id in ids) {
                // Second pass polls every id regardless of its availability result. This covers an
                // id whose check threw or said false but can still hand out an ad.
                val polled = runCatching { CalculatorBinding.pollAd(id) }
                    .onFailure { Log.w("adsflow", "pollAd fallback error for id=$id, trying next", it) }
                    .getOrNull()
                if (polled != null) {
                    Log.d("adsflow", "pollAvailableAd [NEW FLOW - FALLBACK]: Polled ad for tier id=$id")
                    return PolledAdResult(polled, id)
                }
            }
        }
        /**
         * An ad held in session state is used only after all tier ids yield nothing, and it is
         * reported under adUnitId.
         */
        val sessionAd = runCatching { AppSession.sessionHelper.getOrCreateInstance().adState }.getOrNull()
        if (sessionAd != null) {
            return PolledAdResult(sessionAd, adUnitId)
        }
        // OLD FLOW: single adUnitId
        val polled = runCatching { CalculatorBinding.pollAd(adUnitId) }
            .onFailure { Log.e("adsflow", "pollAd failed for legacy AD_UNIT_ID", it) }
            .getOrNull()
        Log.d("adsflow", "pollAvailableAd [OLD FLOW]: Polled legacy ad=$polled")
        /**
         * polled may be null here. Callers treat a null ad as nothing to show and just run the
         * callback.
         */
        return PolledAdResult(polled, adUnitId)
    }

    /**
     * Rate-limited show. The callback runs right away when ads are off, when the cap blocks the
     * show or when no ad is polled. Otherwise it runs after the ad is dismissed or fails. Every
     * callback call first checks that the activity is alive.
     */
    fun pollAndShowAd(activity: Activity?, callback: (() -> Unit)?) {
        if (AppUtils.isAdFree()) {
              if (ThemeUtils.isActivityAlive(activity)) callback?.invoke()
            return
        }

        // With a null activity nothing is launched and the callback is never invoked.
        if (activity != null) {
            CoroutineScope(Dispatchers.Main).launch {
                val now = System.currentTimeMillis()
                // firstCheck is true before any ad has been shown, or whenever ScreenAdCounter is
                // enabled, and either case bypasses the interval entirely.
                val firstCheck = lastAdTime == 0L || ScreenAdCounter.getInstance().isEnabled()
                if (minIntervalMs == 0L) {
                    // A remote value of 30 gives 30 × 1000 = 30000 ms.
                    minIntervalMs = RemoteConfigUtils.getValueOfTimeOfCappingOfPreloadAd() * 1000L
                }
                // With minIntervalMs 30000 and the last ad 10000 ms ago, 10000 < 30000, so canShow
                // is false and the callback runs immediately.
                val canShow = firstCheck || (now - lastAdTime >= minIntervalMs)
             if (firstCheck){
                 Log.d("adsflow", "firstAd: ")
             }
                Log.d("adsflow", "pollAndShowAd: $canShow    ${now-lastAdTime}")
                if (!canShow) {
                    if (ThemeUtils.isActivityAlive(activity)) callback?.invoke()
                    return@launch
                }
                // Fall back to the fullscreen ad manager when no preloaded ad is available
                if (!isAdAvailable() && !AppSession.sessionHelper.hasAdState()) {
                    // lastAdTime moves only when the manager reports a loaded ad, so an attempt
                    // with nothing to show does not start a new cap window.
                    if (FullscreenAdManager.isAdLoaded()) {
                        lastAdTime = System.currentTimeMillis()
                    }

                    // Here the callback is passed on only through dismissal.
                    FullscreenAdManager.showAd(activity, object : FullScreenContentCallback {
                        override fun onAdDismissedFullScreenContent() {
                            if (ThemeUtils.isActivityAlive(activity)) callback?.invoke()
                        }
                    })
                    return@launch
                }

                // Set gating time before any show attempt
                lastAdTime = System.currentTimeMillis()

                // The gating time is already set, so even a poll that fails or returns no ad
                // counts toward the interval.
                val result = withMainContext { runCatching { pollAvailableAd() }.getOrNull() }
                val ad = result?.ad
                // Falls back to adUnitId when the poll result itself is null.
                val id = result?.adUnitId ?: adUnitId

                if (ad != null) {
                    // Each callback clears the session adState, so a session-held ad is never
                    // shown twice.
                    ad.setAdEventCallback(object : FullScreenContentCallback {
                        override fun onAdImpression() {
                            AppSession.sessionHelper.getOrCreateInstance().adState = null

                        }

                        // Clears the fullscreen flag and records the shown time in AdConfig. It
                        // then runs the caller's callback on the UI thread and finally asks
                        // FirstAdPremiumDialog to show.
                        override fun onAdDismissedFullScreenContent() {
                            AppSession.sessionHelper.getOrCreateInstance().adState = null
                            AdConfig.setFullscreenShowing(false)
                            AdConfig.setLastShownTime(System.currentTimeMillis())
                            if (ThemeUtils.isActivityAlive(activity)) runOnActivityUiThread(activity) { callback?.invoke() }
                            FirstAdPremiumDialog.showOnUiThread(activity)
                        }

                        // A failed show clears the session ad and the fullscreen flag, then still
                        // runs the callback so the caller's flow continues.
                        override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                            super.onAdFailedToShowFullScreenContent(fullScreenContentError)
  AppSession.sessionHelper.getOrCreateInstance().adState = null

                            AdConfig.setFullscreenShowing(false)
                            if (ThemeUtils.isActivityAlive(activity)) runOnActivityUiThread(activity) { callback?.invoke() }
                        }

                        override fun onAdShowedFullScreenContent() {
                            AppSession.sessionHelper.getOrCreateInstance().adState = null
                        }

                        override fun onAdPaid(value: AdValue) {
                            super.onAdPaid(value)
                            // Revenue is tracked under the id the ad was actually polled from,
                            // with the constant 3 passed through unchanged.
                            setAdTracking(value, id, ad.responseInfo, 3)
                        }
                    })
                    
                    // The flag is set before show(), so it is already true when the callbacks
                    // fire. The dismiss or fail callback clears it, and so does the catch block.
                    AdConfig.setFullscreenShowing(true)
                    try {
                        ad.show(activity)
                        // The counter is marked pending and its timer reset only when show()
                        // returns without throwing.
                        ScreenAdCounter.getInstance().markPending()
                        ScreenAdCounter.getInstance().resetTimer()
                    } catch (t: Throwable) {
                        Log.e("adsflow", "ad.show failed in pollAndShowAd", t)
                        AdConfig.setFullscreenShowing(false)
                        if (ThemeUtils.isActivityAlive(activity)) callback?.invoke()
                    }
                } else {
                    if (ThemeUtils.isActivityAlive(activity)) callback?.invoke()
                }
            }
        }
    }

    /**
     * Same show path as pollAndShowAd, but with no interval cap or first-ad check. It also tracks
     * showInProgress and shows no premium dialog after dismissal.
     */
    fun showAd(activity: Activity?, callback: (() -> Unit)?) {
        if (AppUtils.isAdFree()) {
             if (ThemeUtils.isActivityAlive(activity)) callback?.invoke()
            return
        }

        if (activity != null) {
            CoroutineScope(Dispatchers.Main).launch {
                val isAvailable = isAdAvailable()
Log.d("@Devon", "ShowAd: $isAvailable ${AppSession.sessionHelper.hasAdState()}")
                // Either a preloaded ad on any id or an ad held in session state is enough to try
                // the preloaded path.
                if (isAdAvailable() || AppSession.sessionHelper.hasAdState()) {
                    // Set gating time before any show attempt
                    lastAdTime = System.currentTimeMillis()
                    
                    // The poll can still come back empty after the availability check, and then
                    // the else branch only runs the callback.
                    val result = withMainContext { runCatching { pollAvailableAd() }.getOrNull() }
                    val ad = result?.ad
                    // Falls back to adUnitId when the poll result itself is null.
                    val id = result?.adUnitId ?: adUnitId

                    if (ad != null) {
                        // These callbacks mirror those in pollAndShowAd, and they also clear
                        // showInProgress on dismissal or failure.
                        ad.setAdEventCallback(object : FullScreenContentCallback {
                            override fun onAdImpression() {
                                AppSession.sessionHelper.getOrCreateInstance().adState = null

                            }

                            override fun onAdDismissedFullScreenContent() {
                                AppSession.sessionHelper.getOrCreateInstance().adState = null
                                AdConfig.setFullscreenShowing(false)
                                showInProgress = false
                                if (ThemeUtils.isActivityAlive(activity)) runOnActivityUiThread(activity) { callback?.invoke() }
                            }

                            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                                super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                                AppSession.sessionHelper.getOrCreateInstance().adState = null

                                AdConfig.setFullscreenShowing(false)
                                showInProgress = false
                                if (ThemeUtils.isActivityAlive(activity)) runOnActivityUiThread(activity) { callback?.invoke() }
                            }

                            override fun onAdShowedFullScreenContent() {
                                AppSession.sessionHelper.getOrCreateInstance().adState = null
                            }

                            // Attributes revenue to the polled id, passing the constant 3 through
                            // unchanged.
                            override fun onAdPaid(value: AdValue) {
                                super.onAdPaid(value)
                                setAdTracking(value, id, ad.responseInfo, 3)
                            }
                        })
                        
                        // Set flags immediately before showing
                        AdConfig.setFullscreenShowing(true)
                        // showInProgress is cleared when the ad is dismissed, fails to show, or show throws.
                        showInProgress = true
                        // showInProgress and the fullscreen flag are reset here when show()
                        // throws, because no ad callback will follow.
                        try {
                            ad.show(activity)
                            ScreenAdCounter.getInstance().markPending()
                            ScreenAdCounter.getInstance().resetTimer()
                        } catch (t: Throwable) {
                            Log.e("adsflow", "ad.show failed in showAd", t)
                            AdConfig.setFullscreenShowing(false)
                            showInProgress = false
                            if (ThemeUtils.isActivityAlive(activity)) callback?.invoke()
                        }
                    } else {
                        if (ThemeUtils.isActivityAlive(activity)) callback?.invoke()
                    }
                } else {
                    // Fallback path through FullscreenAdManager, where showInProgress is cleared
                    // only by the dismiss or fail callbacks below.
                    showInProgress = true
                    // lastAdTime moves only when the manager actually has an ad loaded.
                    if (FullscreenAdManager.isAdLoaded()) {
                        lastAdTime = System.currentTimeMillis()
                    }
                    
                    FullscreenAdManager.showAd(activity, object : FullScreenContentCallback {
                        // The caller's callback is run from dismissal only.
                        override fun onAdDismissedFullScreenContent() {
                            showInProgress = false
                            if (ThemeUtils.isActivityAlive(activity)) callback?.invoke()
                        }

                        override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                            super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                            showInProgress = false
                        }
                    })
                }
            }
        }
    }


    /**
     * Registers startPreloadWithCallback for every update delivered by observeUpdates, so each
     * config change starts preloading again with the current tiers. Failures while registering are
     * swallowed.
     */
    fun startPreload() {
        try {
            CategoryAdRemoteConfig.observeUpdates {
                startPreloadWithCallback(it)
            }
  
        } catch (_: Throwable) {
            // Never let preload setup crash the caller
        }
    }

}
