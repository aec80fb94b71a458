package com.example.resources

import android.app.Activity

object CategoryAdLoader {
    @JvmStatic
    fun showAndRun(activity: Activity, action: () -> Unit) = AdShowGate.showAdIfEligible(activity, action)
}
