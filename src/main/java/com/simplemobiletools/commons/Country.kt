package com.simplemobiletools.commons

/**
 * A language the app can be shown in: its code as stored in the settings ("en", "pt_br", "zh_CN")
 * and its name written in that language.
 */
data class Country(val countryCode: String, val countryName: String)
