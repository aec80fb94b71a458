package com.simplemobiletools.filemanager.pro.activities

fun FileManagerMainActivity.initExitAd() {
    // exitAdWithHomeAd is lateinit and may not have been created yet
    val ad = try {
        exitAdWithHomeAd
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    // Does nothing when the ad was never created, since ad is then null.
    ad?.initAd()
}
