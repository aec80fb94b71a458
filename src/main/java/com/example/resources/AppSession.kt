/*
 * Holds a process-wide session, created on first use, with the current interstitial and the launch
 * counter that AdShowGate increments and resets. Companion helpers report whether an ad is
 * available by checking the stored interstitial and, for isAdAvailable, also the back-fill
 * preload.
 */
package com.example.resources

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

class AppSession private constructor() {
    var adState: InterstitialAd? = null
        /**
         * JvmName renames these accessors so that on the JVM they do not clash with the explicit
         * getAdState and setAdState below.
         */
        @JvmName("adStateValue") get
        @JvmName("updateAdState") set

    fun getAdState(): InterstitialAd? = adState

    fun setAdState(state: InterstitialAd?) {
        adState = state
    }
    var launchCount: Long = 0

    companion object AppSessionHelper {
        val sessionHelper: AppSessionHelper get() = this

        private var instance: AppSession? = null
        /**
         * Starts as an empty string and changes only through setSessionTagValue.
         */
        var sessionTag: String? = ""
            private set

        fun getOrCreateInstance(): AppSession {
            if (instance == null) {
                instance = AppSession()
            }
            return instance!!
        }
        fun isAdAvailable(): Boolean {
            // True when an interstitial is stored here or InterstitialPreloadBackFill reports one
            // loaded.
            return this.hasAdState() || InterstitialPreloadBackFill.isBackFillAdLoaded()
        }
        fun getInstance(): AppSession = getOrCreateInstance()

        val isAdAvailable: Boolean
            @JvmName("adAvailableFlag") get() = isAdAvailable()

        val sessionTagValue: String?
            get() = sessionTag

        fun isInterstitialReady(): Boolean = isAdAvailable()

        fun isInterstitialLoaded(): Boolean = hasAdState()

        fun setSessionTagValue(sessionTag: String?) {
            AppSession.sessionTag = sessionTag
        }

        fun hasAdState(): Boolean {
            return AppSession.getOrCreateInstance().adState != null
        }
    }

    fun setCurrentAdState(newAdState: InterstitialAd?) {
        this.adState = newAdState
    }
}
