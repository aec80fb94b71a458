/*
 * Holds the shared back-press interstitial counter, the intent key, and the category codes passed
 * from the home screen to the detail screen.
 */
@file:JvmName("FilterDuplicateHomeScreenKt")

package com.simplemobiletools.filemanager.pro

var FilterDuplicateInterstitialAd = 0
const val FilterItem = "filterItem"
const val FilterImage = 198
const val FilterAudio = 200
const val FilterVideo = 199
const val FilterDocuments = 201
