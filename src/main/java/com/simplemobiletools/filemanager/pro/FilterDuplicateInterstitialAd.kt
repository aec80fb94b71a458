package com.simplemobiletools.filemanager.pro

/** The duplicate screens' ad counter, [FilterDuplicateInterstitialAd], under the name the other screens use. */
var filterDuplicateInterstitialAd: Int
    get() = FilterDuplicateInterstitialAd
    set(value) {
        FilterDuplicateInterstitialAd = value
    }
