/*
 * Stores ad settings in one shared string map keyed by each AdType's key; put fills it, get and
 * hasAd read ad ids, and two properties read stored flags.
 */
package notesapp

object AdsHasMap {

    private val adsMap = mutableMapOf<String, String>()

    fun clear() = adsMap.clear()

    // Returns a copy of the stored entries; the map itself is left unchanged.
    fun clearAll(): Map<String, String> = adsMap.toMap()

    operator fun get(adType: AdType): String? = adsMap[adType.key]

    fun hasAd(adType: AdType): Boolean = adsMap.containsKey(adType.key)

    fun put(adType: AdType, adId: String) {
        adsMap[adType.key] = adId
    }

    /**
     * Only the exact text "true" counts as true; a missing entry or text such as "TRUE" gives
     * false.
     */
    val isPremium: Boolean
        get() = adsMap[AdType.IsPremium.key]?.toBooleanStrictOrNull() == true
    val defaultLanguageEnabled: Boolean
        get() = adsMap[AdType.DefaultLanguage.key]?.toBooleanStrictOrNull() == true
}
