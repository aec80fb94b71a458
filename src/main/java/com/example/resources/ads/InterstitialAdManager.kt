/*
 * Keeps a pool of interstitial ad slots taken from RcAds, fills them in the background, and shows
 * the first filled one when the app asks. initialize has to run first: it skips premium users,
 * parses the remote config, turns on custom preloading for two other ad holders, and may start
 * TaskManager. On the first call it takes the slot list from RcAds, and on later calls it clears
 * stale slots; either way it then preloads. checkAndReloadEmptySlots and showInterstitialAd refill
 * slots later, and every load goes through loadAdIntoSlot, which updates the shared slot state.
 */
package com.example.resources.ads

import android.app.Activity
import android.content.Context
import com.zenrera.textrecognizer.TextReInterstitialAd
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.next.gen.sdk.FirstAdPremiumDialog
import com.next.gen.sdk.loadInterstitialAd
import com.zenlalin.core_pulgin.core.utils.AppUtils
import app.core.AdConfig
import interstitial.AdEventCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.nativead.NativeAdListener
import notesapp.NoteInterstitialAd
import player.PlayerController

object InterstitialAdManager {
    /**
     * Set in this object only when an ad is shown, and read as the start of the minimum gap
     * between shows.
     */
    var lastShownTime: Long = 0
    /**
     * Empty until initialize assigns RcAds.interstitialSlots; while empty, the reload and preload
     * loops do nothing, hasReadyAd is false and showInterstitialAd just calls back.
     */
    private var adSlots: List<PlayerController> = ArrayList()
    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope or the other jobs in it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun checkAndReloadEmptySlots(context: Context) {
        scope.launch(Dispatchers.Main) {
            if (!RcAds.isAdFlowEnabled || adSlots.isEmpty() || AppUtils.isPremiumUser()) {
                RcAds.log("InterstitialAdManager-> :Not checkAndReloadEmptySlots")
                return@launch
            }

            val currentTime = System.currentTimeMillis()
            for (slot in adSlots) {
                // Example: with a reload interval of 30000 ms, a slot last loaded at 10:00:00.000
                // is reloaded at 10:00:45 (age 45000) but skipped at 10:00:20 (age 20000).
                val age = currentTime - slot.lastLoadTime
                // Only slots older than the reload interval are considered for reloading
                if (age > RcAds.interstitialReloadInterval) {
                    // Slots that hold an ad or have a load in flight are skipped, so no slot gets
                    // two loads at once.
                    if (slot.ad == null && !slot.isLoading) {
                        RcAds.log("InterstitialAdManager-> :loads checkAndReloadEmptySlots:-> ${slot.adId}")
                        withContext(Dispatchers.Main) {
                            loadAdIntoSlot(slot)
                        }
                    } else {
                        RcAds.log("InterstitialAdManager-> :Not loads checkAndReloadEmptySlots:-> ${slot.adId}")
                    }
                } else {
                    RcAds.log("InterstitialAdManager-> :age Not loads checkAndReloadEmptySlots:-> $age")
                }
            }
        }
    }

    suspend fun initialize(context: Context) {
        withContext(Dispatchers.IO) {
            if (AppUtils.isPremiumUser()) {
                return@withContext
            }
            val rcManager = RcAds
            rcManager.parseInterstitialConfig()
            val flowEnabled = rcManager.isAdFlowEnabled
            rcManager.log("InterstitialAdManager-> :initialize :-> $flowEnabled")
            if (flowEnabled == true) {
                NoteInterstitialAd.instance.setEnableCustomPreLoad(true)
                TextReInterstitialAd.instance.setEnableCustomPreLoad(true)
                if (rcManager.isConfigValid) {

                    val task = TaskManager
                    task.isRunning=true
                    task.startRepeating(context)
                }
                // Later calls keep the same slot objects and only reset the stale ones, so
                // preloadAds below refills them.
                if (adSlots.isEmpty()) {
                    adSlots = rcManager.interstitialSlots
                } else {
                    val currentTime = System.currentTimeMillis()
                    for (slot in adSlots) {
                        val age = currentTime - slot.lastLoadTime
                        // splashListClearTime is taken as minutes: 30 gives 1,800,000 ms, so a
                        // slot last loaded 40 minutes ago has its ad dropped and its loading flag
                        // reset.
                        val timeout = rcManager.splashListClearTime * 60 * 1000

                        if (age > timeout) {
                            slot.ad = null
                            slot.isLoading = false
                            rcManager.log("InterstitialAdManager-> clear")
                        }
                    }
                }
                // preloadAds only launches a job on Main, so initialize returns without waiting
                // for any load.
                preloadAds(context)
            }
        }
    }

    /**
     * Java callers see this getter as readyAdFlag(); it is recomputed from the slots on each read.
     */
    val hasReadyAd: Boolean
        @JvmName("readyAdFlag") get() = hasReadyAd()

    fun hasReadyAd(): Boolean {
        return adSlots.any { it.ad != null }
    }

    /**
     * isLoading is set before the request so other callers skip the slot. The callback stamps
     * lastLoadTime even on failure, so a failed slot waits a full reload interval before
     * checkAndReloadEmptySlots retries it.
     */
    private fun loadAdIntoSlot(slot: PlayerController) {
        slot.isLoading = true
        loadInterstitialAd(
            adId = slot.adId,callback =  { result ->
                if (result != null&&result.isLoaded) {
                    slot.ad=result.ad
                    slot.isLoading=false
                    slot.lastLoadTime = System.currentTimeMillis()
                    RcAds.log("InterstitialAdManager-> :onAdLoaded-> : ${slot.adId}")
                } else {
                    slot.isLoading=false
                    slot.lastLoadTime = System.currentTimeMillis()
                    RcAds.log("InterstitialAdManager-> :onAdFailedToLoad-> : ${slot.adId}")
                }
            },
        )
    }

    private fun preloadAds(context: Context) {
        scope.launch(Dispatchers.Main) {
            for (slot in adSlots) {
                if (slot.ad == null && !slot.isLoading) {
                    RcAds.log("InterstitialAdManager-> :loadAds :-> ${slot.adId}")
                    withContext(Dispatchers.Main) {
                        loadAdIntoSlot(slot)
                    }
                } else {
                    RcAds.log("InterstitialAdManager-> :not loadAds :-> ${slot.adId}")
                }
            }
        }
    }

    /**
     * Early exits and the catch call closeCallback at once; after a show it runs only from the
     * dismiss or show-failure event.
     */
    fun showInterstitialAd(activity: Activity, closeCallback: () -> Unit) {
        scope.launch(Dispatchers.Main) {
            try {
                if (AppUtils.isPremiumUser()) {
                    RcAds.log("InterstitialAdManager-> :isPremiumUser")
                    closeCallback.invoke()
                    return@launch
                }

                val now = System.currentTimeMillis()
                val timeSinceLast = now - lastShownTime
                // Example: with an interval of 60000 ms and the last show 40000 ms ago, no ad is
                // shown and the caller continues immediately.
                if (timeSinceLast < RcAds.interstitialInterval) {
                    closeCallback.invoke()
                    RcAds.log("Remaining time")
                    return@launch
                }

                // Slots are tried in list order, so an earlier filled slot is always preferred.
                val slot = adSlots.firstOrNull { it.ad != null }
                if (slot != null) {
                    // The listener is attached before show so the dismiss and failure events reach
                    // it; both reset the showing flag.
                    slot.ad?.setAdEventCallback(object : NativeAdListener, AdEventCallback {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            AdConfig.setLastFullScreenTime(System.currentTimeMillis())
                            AdConfig.setShowingAd(false)
                            RcAds.log("InterstitialAdManager-> :onAdDismissedFullScreenContent")
                            FirstAdPremiumDialog.showOnUiThread(activity)
                            closeCallback.invoke()
                        }

                        override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                            super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                            AdConfig.setShowingAd(false)
                            RcAds.log("InterstitialAdManager-> :onAdFailedToShowFullScreenContent")
                            closeCallback.invoke()
                        }
                    })

                    AdConfig.setShowingAd(true)
                    slot.ad?.show(activity)
                    // The slot is emptied and reloaded as soon as show returns, not on dismissal,
                    // so it can refill while the ad is on screen; lastShownTime likewise marks the
                    // show, not the close.
                    slot.ad = null
                    loadAdIntoSlot(slot)
                    lastShownTime = now

                    RcAds.log("InterstitialAdManager-> :show ads ${slot.adId}")
                } else {
                    closeCallback.invoke()
                    RcAds.log("InterstitialAdManager-> :null ads ")
                }

            } catch (e: Throwable) {
                closeCallback.invoke()
                RcAds.log("InterstitialAdManager-> :onFailure :-> ${e.message}")
            }
        }
    }
}
