/*
 * A fixed set of singleton keys, each carrying the string under which AdsHasMap stores and looks
 * up its value.
 */
package com.zenrera.textrecognizer

sealed class AdType(val key: String) {
    object AppId : AdType("app_id")
    object AppProvider : AdType("provider")
    object IsPremium : AdType("is_premium")
    object Interstitial : AdType("interstitial")
    object Rewarded : AdType("rewarded")
    object AppOpen : AdType("app_open")
    object Banner : AdType("banner")
    object TranslateKey : AdType("translate_key")
}
