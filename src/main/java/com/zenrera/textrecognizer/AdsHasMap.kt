/*
 * An in-memory string store keyed by AdType.key, where set and put write the same way and a later
 * write replaces the earlier value.
 */
package com.zenrera.textrecognizer

object AdsHasMap {
    private val adsMap = mutableMapOf<String, String>()
    operator fun set(adType: AdType, adId: String) = put(adType, adId)

    fun put(adType: AdType, adId: String) {
        adsMap[adType.key] = adId
    }

    operator fun get(adType: AdType): String? = adsMap[adType.key]

    fun hasAd(adType: AdType): Boolean = adsMap.containsKey(adType.key)

    /**
     * Only the exact string "true" counts. "TRUE", any other text or a missing entry gives false.
     */
    fun isPremium(): Boolean = adsMap[AdType.IsPremium.key]?.let { it.toBooleanStrictOrNull() == true } ?: false

    fun clearAll(): Map<String, String> = adsMap.toMap()

    fun clear() {
        adsMap.clear()
    }

}
