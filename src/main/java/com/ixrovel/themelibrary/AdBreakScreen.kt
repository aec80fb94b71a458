/*
 * Shows a full-screen interstitial ad after waiting the number of seconds in the scr_time extra,
 * then closes itself. onCreate schedules the attempt. If the screen is not resumed at that point,
 * pendingShow defers the attempt to onPostResume. Every dismissal, show failure or exception ends
 * in closeAdBreak, which clears the shared ad state and finishes with RESULT_OK. Back presses are
 * ignored until then.
 */
package com.ixrovel.themelibrary

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ads.AdEventCallback
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import app.core.AdConfig
import app.helpers.AppHelper
import app.helpers.ListenerHolder
import com.example.resources.AppSession
import com.example.resources.InterstitialAdPreloadedSnippets
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdBreakScreen : AppCompatActivity() {

    /**
     * Set to false in onPause and true in onPostResume, so the delayed show only opens the ad
     * while the screen is in front.
     */
    var resumed = true
    var pendingShow = false

    /**
     * Only closeAdBreak sets this, so onBackPressed blocks back navigation until then.
     */
    private var adDismissed = false
    var screenTime : Long = 0

    private val fullScreenContentCallback: AdEventCallback =
        object : AdEventCallback {

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()

                // Closing is launched on the main dispatcher because it calls finish on the
                // activity.
                CoroutineScope(Dispatchers.Main).launch {
                    dismissAndFinish()
                }
            }

            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                super.onAdFailedToShowFullScreenContent(fullScreenContentError)

                CoroutineScope(Dispatchers.Main).launch {
                    dismissAndFinish()
                }
            }
        }

     private fun dismissAndFinish() {
        closeAdBreak()
    }

    private fun showAdWhenResumed() {
        showInterstitialAd()
    }


    private fun showInterstitialAd() {

        try {

            // Prefer the already loaded ad, then the session ad, then the preloaded one
            if (ListenerHolder.getInstance().listener != null) {
                val interstitialAd: InterstitialAd =
                    ListenerHolder.getInstance().listener
                showAd(interstitialAd)
                return
            }

            if (AppSession.getOrCreateInstance().adState != null) {
                val runtimeAd = AppSession.getOrCreateInstance().adState!!
                showAd(runtimeAd)
                return
            }

            // If there is no listener ad or session ad, the preloaded ad is shown only when both
            // checks pass. Otherwise the screen finishes with RESULT_OK but skips the cleanup done
            // in closeAdBreak.
            if (!InterstitialAdPreloadedSnippets.isAdShowing() ||
                !InterstitialAdPreloadedSnippets.isAdAvailable()) {
                setResult(RESULT_OK)
                finish()
                return
            }

            InterstitialAdPreloadedSnippets
                .showAd(this) {
                    finishFromCallback()
                }

        } catch (_: Exception) {
            closeAdBreak()
        }
    }

    private fun finishFromCallback() {
        closeAdBreak()
    }

    fun closeAdBreak() {
        // Clearing the listener stops showInterstitialAd from picking the same ad again. The flag,
        // the timestamp and adDismissed are reset so that back navigation works.
        ListenerHolder.getInstance().setListener(null)
        AdConfig.setAdShowing(false)
        AppHelper.timestamp = 0L
        adDismissed = true
        setResult(RESULT_OK)
        finish()
    }

    fun showAd(ad: InterstitialAd) {

        try {
            ad.setAdEventCallback(fullScreenContentCallback)
            ad.show(this)
            // The showing flag is set only after show returns. If setAdEventCallback or show
            // throws, closeAdBreak resets it instead.
            AdConfig.setAdShowing(true)
            AppHelper.timestamp = 0L

        } catch (_: Exception) {
            closeAdBreak()
        }
    }

    @Override
    override fun onBackPressed() {
        if (!adDismissed) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.b)
        // Defaults to 1, so with no extra the wait is 1000 ms. For example, a scr_time of 3 gives
        // 3000 ms before the ad.
        screenTime = intent?.getLongExtra("scr_time", 1L) ?: 1L
        lifecycleScope.launch(Dispatchers.IO) {
            delay(screenTime * 1000)
            withContext(Dispatchers.Main) {
                // If the activity is paused or gone when the wait ends, pendingShow defers the
                // attempt to the next onPostResume.
                if (AppHelper.isActivityAlive(this@AdBreakScreen) && resumed) {
                    showAdWhenResumed()
                } else {
                    pendingShow = true
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onPostResume() {
        super.onPostResume()
        resumed = true
        if (pendingShow) {
            pendingShow = false
            if (AppHelper.isActivityAlive(this)) {
                showInterstitialAd()
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }
 }
