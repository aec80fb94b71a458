package app.ads

import interstitial.AdState

/**
 * Pairs the ad state, which may be null, with its loaded flag.
 */
data class AsInterstitialAd(val ad: AdState?, val isLoaded: Boolean)
