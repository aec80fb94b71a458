package com.example.resources

import android.app.Activity

object AdGate {
    @JvmStatic
    fun showAdThenRun(activity: Activity, action: () -> Unit) = AdShowGate.showAdIfEligible(activity, action)
}
