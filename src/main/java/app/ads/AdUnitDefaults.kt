/*
 * Gives Java callers static access to the default banner, native and interstitial ad unit IDs,
 * each read from AdConfig at call time.
 */
package app.ads

import app.core.AdConfig

object AdUnitDefaults {
    @JvmStatic
    fun defaultBannerId(): String = AdConfig.getBannerAdUnitId()

    @JvmStatic
    fun defaultNativeId(): String = AdConfig.getNativeAdUnitId()

    @JvmStatic
    fun defaultInterstitialId(): String = AdConfig.getInterstitialAdUnitId()
}
