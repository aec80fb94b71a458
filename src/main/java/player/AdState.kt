package player

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

/**
 * Process-wide holder of the interstitial the player screen has loaded and not shown yet.
 */
class AdState private constructor() {
    @Volatile
    var adResult: InterstitialAd? = null

    companion object {
        private val instance = AdState()

        @JvmStatic
        fun getInstance(): AdState = instance
    }
}
