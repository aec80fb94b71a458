package adcache

import ads.NativeAdSlot

/** The native ad kept for the player screen. */
class PlayerAdCache private constructor() : NativeAdSlot() {
    companion object {
        private val instance = PlayerAdCache()

        @JvmStatic
        fun getInstance(): PlayerAdCache = instance
    }
}
