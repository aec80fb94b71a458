package com.simplemobiletools.commons

/**
 * A language the app can be shown in: its code as stored in the settings ("en", "pt-br", "zh-CN")
 * and its name written in that language.
 */
data class Country(val countryCode: String, val countryName: String)
