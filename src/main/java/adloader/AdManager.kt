package adloader

import ads.NativeAdCache
import ads.NativeAdSlot

/** Gives the slot that holds the native ad preloaded on the device for the current session. */
object AdManager {
    fun getLoader(): NativeAdSlot = NativeAdCache.getInstance()
}
