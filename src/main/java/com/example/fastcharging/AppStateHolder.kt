package com.example.fastcharging

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

/**
 * Holds the last InterstitialAd for the whole process; the same instance is shared by every caller.
 */
class AppStateHolder {
    private var adResult: InterstitialAd? = null

    fun getState(): InterstitialAd? {
        return this.adResult
    }

    fun setState(adResult: InterstitialAd?) {
        this.adResult = adResult
    }

    companion object {
        private var inst: AppStateHolder? = null

        /**
         * Creation is not synchronized, so the first call should come from one thread.
         */
        fun getOrCreate(): AppStateHolder {
            if (inst == null) {
                inst = AppStateHolder()
            }
            return inst!!
        }
    }
}
