/*
 * Holds one shared interstitial ad and two flags that decide how a request to show a full-screen
 * ad is routed. showInterstitialAd checks the custom-preload flag first, then the preload flag,
 * and hands each case off as an event on NoteAppEventsBus. If neither flag is set, it shows the
 * stored ad directly when one is loaded. Otherwise it publishes ShowFullNativeAd with true. The
 * callback attached before showing clears the stored ad on dismissal or failure, so each loaded ad
 * is shown at most once.
 */
package notesapp

import androidx.appcompat.app.AppCompatActivity
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.next.gen.sdk.FirstAdPremiumDialog
import com.next.gen.sdk.setAdTracking

/**
 * The constructor is private, so the class is only reached through the companion's instance.
 */
class NoteInterstitialAd private constructor() {
    var interstitialAd: InterstitialAd? = null
    var isEnablePreLoad = false
    var isEnableCustomPreLoad = false

    /**
     * The property isEnablePreLoad already generates a JVM setter named setEnablePreLoad, so this
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("changeEnablePreLoad")
    fun setEnablePreLoad(value: Boolean) {
        isEnablePreLoad = value
    }

    @JvmName("changeEnableCustomPreLoad")
    fun setEnableCustomPreLoad(value: Boolean) {
        isEnableCustomPreLoad = value
    }

    companion object {
        @Volatile
        private var INSTANCE: NoteInterstitialAd? = null
        /**
         * Double-checked locking: the volatile read skips the lock once set, and the second null
         * check inside synchronized stops two racing threads from each creating an instance.
         */
        val instance: NoteInterstitialAd
            get() {
                return INSTANCE ?: run {
                    synchronized(this) {
                        INSTANCE ?: NoteInterstitialAd().also { INSTANCE = it }
                    }
                }
            }

        /**
         * The instance property's getter already compiles to getInstance, hence the different JVM
         * name.
         */
        @JvmName("instanceOf")
        fun getInstance(): NoteInterstitialAd = instance

        fun showInterstitialAd(context: AppCompatActivity) {
            // Custom preload takes priority. If both flags are true, only
            // AdFlowWithNewCustomPreload is published.
            if (instance.isEnableCustomPreLoad) {
                NoteAppEventsBus.publish(NoteAppEvents.AdFlowWithNewCustomPreload(context, false))
            } else if (instance.isEnablePreLoad) {
                NoteAppEventsBus.publish(NoteAppEvents.PreloadAdShow(context))
            } else {
                val interstitialAd = instance.interstitialAd
                if (interstitialAd != null) {
                    NoteAppEventsBus.publish(NoteAppEvents.ShowFullNativeAd(context, false))
                    NoteAppEventsBus.publish(NoteAppEvents.AdShowOrClose(true))
                    // The callback is assigned before show so that events from this showing are
                    // delivered to it.
                    interstitialAd.adEventCallback = object : InterstitialAdEventCallback {
                        override fun onAdDismissedFullScreenContent() {
                            // With the reference cleared, the next call without preload flags
                            // publishes ShowFullNativeAd(context, true) until another ad is
                            // stored.
                            instance.interstitialAd = null
                            NoteAppEventsBus.publish(NoteAppEvents.AdShowOrClose(false))
                            FirstAdPremiumDialog.showOnUiThread(
                                context
                            )
                        }

                        override fun onAdFailedToShowFullScreenContent(
                            fullScreenContentError: FullScreenContentError
                        ) {
                            instance.interstitialAd = null
                            NoteAppEventsBus.publish(NoteAppEvents.AdShowOrClose(false))
                        }

                        override fun onAdPaid(value: AdValue) {
                            super.onAdPaid(value)
                            // Any exception thrown while tracking the paid value is swallowed
                            // here.
                            runCatching {
                                setAdTracking(
                                    value,
                                    AdsHasMap.get(AdType.Interstitial) ?: "",
                                    interstitialAd.responseInfo,
                                    3
                                )
                            }
                        }

                        override fun onAdShowedFullScreenContent() {
                        }
                    }
                    interstitialAd.show(context)
                } else {
                    NoteAppEventsBus.publish(NoteAppEvents.ShowFullNativeAd(context, true))
                }
            }
        }
    }
}
