package com.zenrera.textrecognizer.theme

import com.next.gen.sdk.requestInterstitialAd
import com.zenrera.textrecognizer.AdsHasMap
import com.zenrera.textrecognizer.TextReInterstitialAd
import com.zenrera.textrecognizer.TextRecAppEvents
import com.zenrera.textrecognizer.TextRecAppEventsBus
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

/**
 * With preloading enabled or for premium users no ad is requested and null is delivered. A failed
 * load never calls back; FailedAdToLoad is published instead.
 */
fun loadInterstitialAd(adId: String, adLoaded: ((InterstitialAd?) -> Unit)?) {
    val interstitial = TextReInterstitialAd.instance
    when {
        interstitial.isEnableCustomPreLoad || interstitial.isEnablePreLoad || AdsHasMap.isPremium() ->
            adLoaded?.invoke(null)

        else -> requestInterstitialAd(adId) {
            if (it != null && it.isLoaded) {
                adLoaded?.invoke(it.ad)
            } else {
                TextRecAppEventsBus.publish(TextRecAppEvents.FailedAdToLoad)
            }
        }
    }
}
