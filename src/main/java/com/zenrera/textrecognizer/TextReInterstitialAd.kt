/*
 * Holds one interstitial ad and two preload flags in a lazily created singleton, and decides how a
 * full-screen ad is shown. The custom preload flag is checked first, then the preload flag, and
 * each hands off through TextRecAppEventsBus. Otherwise the held ad is shown once, or a fallback
 * event is published when no ad is held.
 */
package com.zenrera.textrecognizer

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.next.gen.sdk.FirstAdPremiumDialog
import com.next.gen.sdk.setAdTracking
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

class TextReInterstitialAd private constructor() {
    var interstitialAd: InterstitialAd? = null
    var isEnablePreLoad = false
    var isEnableCustomPreLoad = false

    @JvmName("changeInterstitialAd")
    fun setInterstitialAd(ad: InterstitialAd?) {
        interstitialAd = ad
    }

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
        private var INSTANCE: TextReInterstitialAd? = null

        val instance: TextReInterstitialAd
            @JvmName("instanceValue") get() = getInstance()

        fun getInstance(): TextReInterstitialAd {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: TextReInterstitialAd().also {
                    INSTANCE = it
                }
            }
        }

        fun showInterstitialAd(context: Activity) {
            val im = getInstance()

            // When both flags are set, custom preload wins. Either path returns without touching
            // the held ad.
            if (im.isEnableCustomPreLoad) {
                TextRecAppEventsBus.publish(TextRecAppEvents.AdFlowWithNewCustomPreload(context, false))
                return
            } else if (im.isEnablePreLoad) {
                TextRecAppEventsBus.publish(TextRecAppEvents.PreloadAdShow(context))
                return
            }

            val interstitialAd = im.interstitialAd
            if (interstitialAd != null) {
                // Passes false here where the no-ad branch passes true, then marks an ad as on
                // screen.
                TextRecAppEventsBus.publish(TextRecAppEvents.ShowFullNativeAd(context,false))
                TextRecAppEventsBus.publish(TextRecAppEvents.AdShowOrClose(true))
                interstitialAd.setAdEventCallback( object : InterstitialAdEventCallback {
                    override fun onAdDismissedFullScreenContent() {
                        // Clearing the ad means later calls take the fallback branch until a new
                        // ad is set. A failed show does the same but skips the premium dialog.
                        getInstance().interstitialAd = null
                        TextRecAppEventsBus.publish(TextRecAppEvents.AdShowOrClose(false))
                        FirstAdPremiumDialog.showOnUiThread(context)
                    }

                    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                        getInstance().interstitialAd = null
                        TextRecAppEventsBus.publish(TextRecAppEvents.AdShowOrClose(false))
                    }

                    override fun onAdShowedFullScreenContent() {

                    }
                    override fun onAdPaid(value: AdValue) {
                        super.onAdPaid(value)
                        // Uses an empty ad unit when none is mapped. Any throwable is swallowed so
                        // tracking cannot break the callback.
                        try {
                            val adUnit = AdsHasMap[AdType.Interstitial]
                            setAdTracking(value,adUnit?:"", interstitialAd.responseInfo,3)
                        }catch (ex:Throwable){
                            // Tracking failures are ignored
                        }
                    }

                })
                interstitialAd.show(context)

            }else{
                TextRecAppEventsBus.publish(TextRecAppEvents.ShowFullNativeAd(context,true))
            }

        }

    }
}
