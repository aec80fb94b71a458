// Stand-in for the Google Mobile Ads next-gen SDK (not available here): no ad ever loads.
package com.google.android.libraries.ads.mobile.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig

fun interface OnAdapterInitializationCompleteListener {
    fun onAdapterInitializationComplete(status: Any?)
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, config: InitializationConfig, listener: OnAdapterInitializationCompleteListener?) {
        Handler(Looper.getMainLooper()).post { listener?.onAdapterInitializationComplete(null) }
    }
}
