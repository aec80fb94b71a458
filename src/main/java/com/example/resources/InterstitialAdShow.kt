package com.example.resources

import android.app.Activity

fun showInterstitialAd(activity: Activity?, callback: (() -> Unit)?) {
    activity.showInterstitialAd(callback)
}

fun Activity?.loadInterstitialAd(adId: String, callback: (() -> Unit)?) {
    loadInterstitialAd(this, adId, callback)
}

fun showAdBeforeAction(activity: Activity?, callback: (() -> Unit)?) {
    activity.showAdBeforeAction(callback)
}
