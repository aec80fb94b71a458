package com.example.resources

import android.app.Activity

object InterstitialAdHelper {
    @JvmStatic
    fun showAdThen(activity: Activity, action: () -> Unit) = AdShowGate.showAdIfEligible(activity, action)
}
