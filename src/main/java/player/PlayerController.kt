package player

import interstitial.AdState

/**
 * One interstitial slot: its ad unit, the ad loaded into it (if any), whether a load is running
 * and when the last load finished.
 */
class PlayerController(
    val adId: String,
    var lastLoadTime: Long,
    var isLoading: Boolean,
) {
    var ad: AdState? = null
}
