/*
 * Base activity that fills a banner slot in one of two ways, chosen on each call to loadBannerAd.
 * When the native ad manager is enabled, an AdSwapController takes over the ad container.
 * Otherwise any cross-promotion entry is shown first, an SDK banner loads alongside it, and
 * onBannerLoaded swaps the ad view in after a remote-configured delay. The banner and the
 * controller are kept in fields so onDestroy can release them, and the context is wrapped for
 * locale before creation.
 */
package com.torvefen.docskanner

import ads.banner.AdLoadResult
import com.google.android.libraries.ads.mobile.sdk.banner.AdView as BannerAdView
import app.core.AdConfig
import app.core.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.example.resources.AdSwapController
import com.example.resources.NativeAdManager
import com.example.resources.RemoteConfigUtils
import com.example.resources.RoundCornerImageView
import com.example.resources.ThemeUtils
import com.ixrovel.crosspromotion.RetrofitUtils
import com.ixrovel.crosspromotion.retrofit.AppDataResponse.AppInfoData
import com.ixrovel.crosspromotion.ui.RoundRectCornerImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseParentActivityScanDoc(@LayoutRes contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {

    /**
     * Holds the current SDK banner, which is replaced on each load and released in onDestroy.
     */
    private var bannerView: BannerAdView? = null
    /**
     * The ad unit id is fetched from AdConfig once and reused by later loads.
     */
    private var adPlacement: String? = null
    /**
     * Set only when an SDK load reports a non-null result and never reset here.
     */
    var bannerAdLoaded = false
    var appInfoData: AppInfoData? = null
    var adSwapController: AdSwapController? = null


    /**
     * The work runs in lifecycleScope, so it is cancelled with the activity, and the Job is
     * returned so callers can cancel it or wait on it. Views missing from the layout come back
     * null and are skipped by the safe calls.
     */
    fun loadBannerAd(adSize: Int): Job {
        return lifecycleScope.launch {
            val bannerContainer = findViewById<FrameLayout>(R.id.n)
            val bannerAdsView = findViewById<FrameLayout>(R.id.w)
            val bannerPromosView = findViewById<FrameLayout>(R.id.E0)
            val bannerImage = findViewById<RoundRectCornerImageView>(R.id.y)
            val bannerFallback = findViewById<LinearLayout>(R.id.d3)
            val bannerAppIconView = findViewById<RoundCornerImageView>(R.id.G0)
            val bannerActionButton = findViewById<TextView>(R.id.G)
            val bannerTextView = findViewById<TextView>(R.id.t)
            val bannerDescriptionTextView = findViewById<TextView>(R.id.r)

            try {
                // The remote config check runs on the IO dispatcher. When ads are off, the whole
                // container is hidden and nothing is loaded.
                if (!withContext(Dispatchers.IO) { RemoteConfigUtils.isAdsConfigEnabled(this@BaseParentActivityScanDoc) }) {
                    bannerContainer?.visibility = View.GONE
                    return@launch
                }

                // Let AdSwapController show the banner when the native ad manager is enabled
                if (NativeAdManager.getInstance().isEnabled()) {
                    // The controller is stored so onDestroy can destroy it. This path skips both
                    // the cross-promotion banner and the SDK banner.
                    val controller = AdSwapController(
                        activity = this@BaseParentActivityScanDoc,
                        adSize = adSize
                    )
                    controller.showIn(bannerAdsView)
                    adSwapController = controller
                    return@launch
                }

                // Otherwise load the cross-promotion banner
                appInfoData = RetrofitUtils.getAppItem()

                // The promo view stays shown until onBannerLoaded swaps it out. With no entry, the
                // ad view keeps whatever visibility it had.
                if (appInfoData != null) {
                    bannerAdsView?.visibility = View.GONE
                    bannerPromosView?.visibility = View.VISIBLE
                    AnalyticsLogger.logEvent(this@BaseParentActivityScanDoc, "CP_BannerAd_shown", "coming_from", "video_downloader")

                    // The image is shown before the download finishes, and BannerImageTarget
                    // switches back to the fallback layout if the load fails.
                    if (!appInfoData!!.appBannerUrl.isNullOrEmpty()) {
                        bannerImage?.visibility = View.VISIBLE
                        bannerFallback?.visibility = View.GONE
                        Glide.with(this@BaseParentActivityScanDoc)
                                .asBitmap()
                                .load(appInfoData!!.appBannerUrl)
                                .thumbnail(0.1f)
                                .into(BannerImageTarget(this@BaseParentActivityScanDoc, bannerImage, bannerFallback))
                        bannerImage?.setOnClickListener { onBannerClicked(it) }
                    }

                    if (bannerAppIconView != null) {
                        Glide.with(bannerAppIconView).load(appInfoData?.iconUrl)
                                .placeholder(com.ixrovel.crosspromotion.R.drawable.iconRes).thumbnail(0.1f)
                                .into(bannerAppIconView)
                    }
                    val gradientDrawable = bannerActionButton?.background as? GradientDrawable
                    // A null or invalid color makes parseColor throw, and runCatching absorbs
                    // that, so the button background stays as it was; the same happens when that
                    // background is not a GradientDrawable.
                    runCatching { Color.parseColor(appInfoData?.buttonColor) }.onSuccess { gradientDrawable?.setColor(it) }

                    // Set banner gradient background from backgroundColor
                    appInfoData!!.backgroundColor?.let { colorString ->
                        val colors = colorString.split("/").toTypedArray()
                        if (colors.isNotEmpty()) {
                            val intColors = IntArray(colors.size)
                            for (i in intColors.indices) {
                                // One unparseable entry abandons the whole background through
                                // return@let, so "#112233/oops" applies nothing.
                                intColors[i] = runCatching { colors[i].toColorInt() }.getOrElse { return@let }
                            }
                            // A single color is parsed but not applied. Two or more colors, for
                            // example "#112233/#445566", become a left-to-right linear gradient.
                            if (colors.size >= 2) {
                                val gradient = GradientDrawable(
                                        GradientDrawable.Orientation.LEFT_RIGHT,
                                        intColors
                                )
                                gradient.gradientType = GradientDrawable.LINEAR_GRADIENT
                                findViewById<RoundCornerImageView?>(R.id.e0)?.setImageDrawable(gradient)
                            }
                        }
                    }

                    // A missing name clears the title, while a missing detail leaves the
                    // description text unchanged.
                    bannerTextView?.text = appInfoData!!.appName ?: ""
                    if (!appInfoData!!.appDetail.isNullOrEmpty() && bannerDescriptionTextView != null) {
                        bannerDescriptionTextView.text = appInfoData!!.appDetail
                    }
                    bannerFallback?.setOnClickListener { onBannerFallbackClicked(it) }
                }

                // Load the ad banner from the Next Gen SDK
                if (adPlacement.isNullOrEmpty()) {
                    adPlacement = AdConfig.getBannerAdUnitId()
                }

                // The previous banner is destroyed before its replacement is created, so repeated
                // calls keep only one live banner.
                bannerView?.destroy()
                bannerView = com.next.gen.sdk.loadAdBannerAd(
                        activity = this@BaseParentActivityScanDoc,
                        adUnitId = adPlacement ?: "",
                        adSize = adSize,
                        onResult = { result -> onBannerLoaded(bannerAdsView, bannerPromosView, result) }
                )

                // Clearing the container first removes the old banner view before the new one is
                // added.
                bannerAdsView?.removeAllViews()
                bannerAdsView?.addView(bannerView)

            } catch (e: Exception) {
                // Any exception above hides the entire banner container instead of leaving a
                // half-built banner.
                bannerContainer?.visibility = View.GONE
            }
        }
    }

    private fun onBannerClicked(view: View) {
        // The click is logged first, with an empty name when no entry is loaded. A null entry, a
        // null URL, or a failure to start the activity ends in the empty catch, so nothing opens.
        val appName = if (appInfoData != null) appInfoData!!.appName ?: "" else ""
        AnalyticsLogger.logEvent(this, "CP_BannerAd_clicked", "APP_NAME", appName)
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appInfoData!!.appUrl))
            startActivity(intent)
        } catch (e: Exception) { }
    }

    /**
     * As with the image click, a failure to open the link is swallowed here, and the click is still
     * logged.
     */
    private fun onBannerFallbackClicked(view: View) {
        try {
            // A missing URL becomes an empty Uri rather than throwing while the intent is built.
            val intent = Intent(Intent.ACTION_VIEW, (appInfoData?.appUrl ?: "").toUri())
            startActivity(intent)
        } catch (e: Exception) { }
        val appName = if (appInfoData != null) appInfoData!!.appName ?: "" else ""
        AnalyticsLogger.logEvent(this, "CP_BannerAd_clicked", "APP_NAME", appName)
    }

    private fun onBannerLoaded(bannerAdsView: FrameLayout?, bannerPromosView: FrameLayout?, result: AdLoadResult?) {
        // A null result leaves the promo view as it is.
        if (result != null) {
            bannerAdLoaded = true
            // The view swap happens after the configured display time
            val displayTime = RemoteConfigUtils.getHomeAdDisplayTime(this@BaseParentActivityScanDoc)
            // Delays under 100 ms collapse to 0. For example, 50 swaps at once, while 3000 keeps
            // the promo visible for three seconds.
            val finalDisplayTime = if (displayTime < 100L) 0L else displayTime
            Handler(Looper.myLooper()!!).postDelayed(
                {
                    swapBannerVisibility(bannerAdsView, bannerPromosView)
                },
                finalDisplayTime
            )
        }
    }

    private fun swapBannerVisibility(bannerAdsView: FrameLayout?, bannerPromosView: FrameLayout?) {
        bannerAdsView?.visibility = View.VISIBLE
        bannerPromosView?.visibility = View.GONE
    }

    override fun attachBaseContext(newBase: Context) {
        // Subclasses resolve their resources through this locale-wrapped context.
        super.attachBaseContext(ThemeUtils.wrapContextWithLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, which inflates the constructor's layout, so the
        // preparation is already in place for that inflation.
        com.simplemobiletools.commons.ThemeUtils.prepareContext(this)

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Both the SDK banner and the swap controller are released, and their fields cleared,
        // before the base teardown runs.
        bannerView?.destroy()
        bannerView = null
        adSwapController?.destroy()
        adSwapController = null
        super.onDestroy()
    }
}
