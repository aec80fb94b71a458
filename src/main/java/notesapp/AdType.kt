/*
 * Defines a closed set of singleton objects, each carrying a fixed string key, so a when over
 * AdType can be exhaustive.
 */
package notesapp

sealed class AdType(val key: String) {
    object AppId : AdType("app_id")
    object AppProvider : AdType("provider")
    object IsPremium : AdType("is_premium")
    object DefaultLanguage : AdType("default_language")
    object Interstitial : AdType("interstitial")
    object Rewarded : AdType("rewarded")
    object AppOpen : AdType("app_open")
    object Banner : AdType("banner")
}
