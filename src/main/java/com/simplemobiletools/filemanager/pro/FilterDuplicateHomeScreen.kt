/*
 * Lets the user pick a duplicate category: photos, documents, music or videos. Each row logs an
 * analytics event, raises the shared interstitial counter, and starts
 * `FilterDuplicateDetailActivity` with that category's code. When remote config does not disable
 * ads, the interstitial is preloaded in `onCreate` and navigation happens at once. Otherwise, the
 * launch runs in the callback handed to `AdShowGate.showAdIfEligible`. Leaving this screen resets
 * the counter to 0, so the next visit counts back-press ads from scratch. A bottom native ad is
 * shown from the cache and then replaced by a fresh load.
 */
package com.simplemobiletools.filemanager.pro

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.core.AdConfig
import app.ui.AnalyticsLogger
import com.beldarex.hiderx.HiderUtils
import com.beldarex.hiderx.loadAd
import com.example.resources.AdShowGate
import com.example.resources.RemoteConfigUtils
import com.example.resources.loadInterstitialAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.simplemobiletools.commons.ThemeUtils
import com.simplemobiletools.filemanager.pro.databinding.ActivityFilterDuplicateHomeScreenBinding
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager

class FilterDuplicateHomeScreen : BaseParentActivityFileManager() {
    /**
     * `layoutInflater` needs the activity's window, so inflation waits until `binding.root` is
     * first read in `onCreate`.
     */
    private val binding by lazy {
        ActivityFilterDuplicateHomeScreenBinding.inflate(layoutInflater)
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // Clears the count built up across detail screens so it does not carry into a later visit.
        FilterDuplicateInterstitialAd = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeUtils.applyNightModeTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        refreshBottomNativeAd()
        // The preload happens only on the path where rows navigate without `AdShowGate`.
        if (!RemoteConfigUtils.isDisabled(this)){
            loadInterstitialAd(this, AdConfig.getInterstitialId(), null)
        }

        binding.backkIcon.setOnClickListener {
            FilterDuplicateInterstitialAd = 0
            onBackPressed()
        }


        binding.llPhotos.setOnClickListener {
            AnalyticsLogger.logEvent(this,"FilterDuplicate_Category", "Click_On", "photos")
            if (!RemoteConfigUtils.isDisabled(this)){
                // The counter rises before launch; together with the detail screen's back-press
                // increment, this decides when an interstitial appears.
                FilterDuplicateInterstitialAd++
                Intent(this, FilterDuplicateDetailActivity::class.java).apply {
                    putExtra(FilterItem, FilterImage)
                    startActivity(this)
                }
            }else{
                // Here the counter change and the launch happen only if and when the gate calls
                // back.
                AdShowGate.instance.showAdIfEligible(this){
                    FilterDuplicateInterstitialAd++
                    Intent(this, FilterDuplicateDetailActivity::class.java).apply {
                        putExtra(FilterItem, FilterImage)
                        startActivity(this)
                    }
                }
            }
        }

        // Same flow as photos, passing `FilterDocuments`.
        binding.llDocument.setOnClickListener {
            AnalyticsLogger.logEvent(this,"FilterDuplicate_Category", "Click_On", "documents")
            if (!RemoteConfigUtils.isDisabled(this)){
                FilterDuplicateInterstitialAd++
                Intent(this, FilterDuplicateDetailActivity::class.java).apply {
                    putExtra(FilterItem, FilterDocuments)
                    startActivity(this)
                }
            }else{
                AdShowGate.instance.showAdIfEligible(this){
                    FilterDuplicateInterstitialAd++
                    Intent(this, FilterDuplicateDetailActivity::class.java).apply {
                        putExtra(FilterItem, FilterDocuments)
                        startActivity(this)
                    }
                }
            }
        }

        // Same flow as photos, passing `FilterAudio`.
        binding.llMusic.setOnClickListener {
            AnalyticsLogger.logEvent(this,"FilterDuplicate_Category", "Click_On", "music")

            if (!RemoteConfigUtils.isDisabled(this)){
                FilterDuplicateInterstitialAd++
                Intent(this, FilterDuplicateDetailActivity::class.java).apply {
                    putExtra(FilterItem, FilterAudio)
                    startActivity(this)
                }
            }else{
                AdShowGate.instance.showAdIfEligible(this){
                    FilterDuplicateInterstitialAd++
                    Intent(this, FilterDuplicateDetailActivity::class.java).apply {
                        putExtra(FilterItem, FilterAudio)
                        startActivity(this)
                    }
                }
            }
        }

        // Same flow as photos, passing `FilterVideo`.
        binding.llVideos.setOnClickListener {
            AnalyticsLogger.logEvent(this,"FilterDuplicate_Category", "Click_On", "videos")
            if (!RemoteConfigUtils.isDisabled(this)){
                FilterDuplicateInterstitialAd++
                Intent(this, FilterDuplicateDetailActivity::class.java).apply {
                    putExtra(FilterItem, FilterVideo)
                    startActivity(this)
                }
                }else{
                AdShowGate.instance.showAdIfEligible(this){
                    FilterDuplicateInterstitialAd++
                    Intent(this, FilterDuplicateDetailActivity::class.java).apply {
                        putExtra(FilterItem, FilterVideo)
                        startActivity(this)
                    }
                }
            }
        }
    }
    /**
     * Skips everything for ad-free users. Any failure, including a layout root that is not a
     * `NativeAdView`, is swallowed and the ad container stays hidden.
     */
    private fun refreshBottomNativeAd() {
        try {
            if (!AppUtils.isAdFree()) {

                val adLayout = layoutInflater.inflate(R.layout.home_screen_ad_layout_fm_text, null)
                val adView = adLayout as NativeAdView
                // A cached ad fills the slot immediately; the fresh load below then repopulates
                // the same view.
                AdManager.instance().getNativeAd()?.let { cachedAd ->
                    loadNativeAd(cachedAd, adView)
                }

                lifecycleScope.loadAd(this@FilterDuplicateHomeScreen, AdConfig.getNativeId()) { nativeAd ->
                    loadNativeAd(nativeAd, adView)
                }

            }
        } catch (e: Throwable) {
        }
    }

    /**
     * `adView` may already sit in `binding.nativeAd` from the cached ad. Clearing the container
     * first avoids adding a view that already has a parent and keeps at most one ad shown.
     */
    private fun loadNativeAd(nativeAd: NativeAd, adView: NativeAdView) {
        try {
            HiderUtils.populateAdViewWithIcon(nativeAd, adView)
            binding.nativeAd.removeAllViews()
            binding.nativeAd.addView(adView)
            binding.nativeAd.visibility = View.VISIBLE
        } catch (e: Throwable) {
        }
    }
}
