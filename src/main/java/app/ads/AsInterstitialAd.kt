package app.ads

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

/**
 * Pairs the interstitial ad, which may be null, with its loaded flag.
 */
data class AsInterstitialAd(val ad: InterstitialAd?, val isLoaded: Boolean)
