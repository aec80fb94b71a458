package player

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

/**
 * One interstitial slot: its ad unit, the ad loaded into it (if any), whether a load is running
 * and when the last load finished.
 */
class PlayerController(
    val adId: String,
    var lastLoadTime: Long,
    var isLoading: Boolean,
) {
    var ad: InterstitialAd? = null
}
