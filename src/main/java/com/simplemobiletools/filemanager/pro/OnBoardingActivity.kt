/*
 * Runs a paged onboarding screen in which the page at index 2 counts as the last one, and stores
 * "hide_onboarding" as "true" when the screen is created and again on Skip. Got it and Skip both
 * end in showInterstitialThenFinish, which shows the interstitial kept in the session, or else a
 * backfill ad, or else just finishes. When the intent carries APP_FEATURES_SKIP, the screen counts
 * as opened from settings: Skip is hidden, a banner is loaded, no interstitial is shown on exit,
 * and events are tagged "enter_setting" instead of "enter_on_boarding".
 */
package com.simplemobiletools.filemanager.pro

import app.ads.OfferTimerListener
import android.os.Bundle
import android.util.Log
import android.view.View
import com.example.resources.AnalyticsEvents
import com.example.resources.AppSession
import com.example.resources.EventTracker
import com.example.resources.InterstitialAdPreloadedSnippets
import com.example.resources.InterstitialPreloadBackFill
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.next.gen.sdk.runOnUiThreadSafe
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.simplemobiletools.commons.SharedPrefs
import com.simplemobiletools.filemanager.pro.databinding.ActivityOnBoardingBinding
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import app.core.AdConfig
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.onPageSelected

class OnBoardingActivity : BaseParentActivityFileManager(), OfferTimerListener {


    /**
     * Follows the selected page: the Next handler increments it before moving the pager, and
     * onPageSelected writes the settled position back.
     */
    var curPos = 0

    /**
     * Used as the suffix of the "from_screen" event value, so it is either "on_boarding" or
     * "setting" once onCreate has run.
     */
    var from = "on_boarding"
    private val binding by lazy {
        ActivityOnBoardingBinding.inflate(layoutInflater)
    }


    /**
     * Closes the screen, first showing at most one interstitial when the user is not premium and
     * the screen was not opened from settings.
     */
    private fun showInterstitialThenFinish() {
        // The flag is never reset, so a second tap on Got it or Skip while an ad is pending or
        // showing starts no second ad and no second finish.
        if (isFinishingWithAd) return
        isFinishingWithAd = true

        if (AppUtils.isPremiumUser || hideSkip) {
            finish()
            return
        }
        // The session ad is cleared before it is shown so that the same instance is used only
        // once.
        val adState = AppSession.sessionHelper.getOrCreateInstance().adState
        if (adState != null) {
            AppSession.sessionHelper.getOrCreateInstance().adState = null
            adState.setAdEventCallback(object : InterstitialAdEventCallback {
                override fun onAdDismissedFullScreenContent() {
                    AdConfig.setAdShowing(false)
                    AdConfig.setLastAdTime(System.currentTimeMillis())
                    // Both stores get the dismiss time.
                    InterstitialAdPreloadedSnippets.setLastAdTime(System.currentTimeMillis())
                    runOnUiThreadSafe { finish() }
                }
                override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                    super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                    AdConfig.setAdShowing(false)
                    runOnUiThreadSafe { finish() }
                }
                override fun onAdShowedFullScreenContent() {
                    AdConfig.setAdShowing(true)
                }
            })
            // If show throws, the showing flag is cleared and the screen still closes, so the user
            // is not left on it.
            try {
                adState.show(this)
            } catch (e: Throwable) {
                Log.e("@OnBoardingAd", "interstitial show failed", e)
                AdConfig.setAdShowing(false)
                finish()
            }
        } else if (InterstitialPreloadBackFill.isBackFillAdLoaded()) {
            InterstitialPreloadBackFill.showBackFill(this) {
                InterstitialAdPreloadedSnippets.setLastAdTime(System.currentTimeMillis())
                runOnUiThreadSafe { finish() }
            }
        } else {
            finish()
        }
    }

    /**
     * Back press never shows an ad: when opened from settings it uses the default back handling,
     * otherwise it finishes directly.
     */
    override fun onBackPressed() {
        EventTracker.getInstance(this).logEvent("onboarding_event", mapOf("action" to "onboarding_back_press", "from_screen" to "enter_$from"))
        if (hideSkip) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    /**
     * True only when the launching intent has APP_FEATURES_SKIP set to true.
     */
    private var hideSkip = false
    private var isFinishingWithAd = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        hideSkip = intent != null && intent.getBooleanExtra("APP_FEATURES_SKIP", false)
        AnalyticsEvents.logAppOpen(this, "on_boarding")
        from = if (hideSkip) "setting" else "on_boarding"
        EventTracker.getInstance(this).logEvent("on_boarding", mapOf("from_screen" to "enter_$from"))
        if (hideSkip) {
            binding.btnSkip.visibility = View.GONE
            loadBannerAd(36)
            resumeAndShowAd()
        }

        // The write runs on the main dispatcher and any failure is swallowed, so onboarding can
        // still show even if the flag is not saved.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                SharedPrefs.putString(this@OnBoardingActivity, "hide_onboarding", true.toString())
            } catch (e: Throwable) {
            }
        }

        // Keeps one page on each side of the current page built.
        binding.onboardViewPager.setOffscreenPageLimit(1)
        // The original Next label is kept so it can be put back after leaving the last page.
        val nextLabel = binding.btnNext.text
        binding.onboardViewPager.onPageSelected { pos ->
            curPos = pos
            // On the last page the Next button becomes "got it". It is switched back if the
            // user swipes to an earlier page.
            if (pos == 2) {
                binding.btnNext.text = getString(com.beldarex.hiderx.R.string.got_it)
            } else {
                binding.btnNext.text = nextLabel
            }
            EventTracker.getInstance(baseContext).logEvent("onboarding_event", mapOf("action" to "page_$pos"))
        }
        // The listener is attached before the adapter, so the indicator and the label follow the
        // pages from the first selection on.
        binding.onboardViewPager.adapter = OnBoardAdapter(supportFragmentManager)
        binding.circleIndicator.setViewPager(binding.onboardViewPager)


        // setup on click listeners
        binding.btnNext.setOnClickListener {
            // On the last page this acts as Got it and closes through the ad path.
            if (curPos == 2) {
                EventTracker.getInstance(this).logEvent("onboarding_event", mapOf("action" to "onboarding_got_it", "from_screen" to "enter_$from"))
                showInterstitialThenFinish()
            } else {
                // For example, curPos 0 becomes 1, and setCurrentItem(1) makes onPageSelected set
                // it to 1 again.
                curPos++
                binding.onboardViewPager.setCurrentItem(curPos)
            }
        }

        // Skip saves the same flag as onCreate, then closes through the same ad path as Got it.
        binding.btnSkip.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    SharedPrefs.putString(this@OnBoardingActivity, "hide_onboarding", true.toString())

                } catch (e: Throwable) {
                }
            }
            EventTracker.getInstance(this).logEvent("onboarding_event", mapOf("action" to "onboarding_skip", "from_screen" to "enter_$from"))
            showInterstitialThenFinish()
        }

    }

}
