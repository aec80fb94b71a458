/*
 * Keeps one lazily created, process-wide holder whose cache field lets separate parts of the app
 * share a single interstitial ad reference.
 */
package com.example.fastcharging

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

class SharedStateHolder private constructor() {
    var cache: InterstitialAd? = null

    companion object {
        private var instance: SharedStateHolder? = null

        fun getInstance(): SharedStateHolder {
            if (instance == null) {
                instance = SharedStateHolder()
            }
            return instance!!
        }
    }
}
