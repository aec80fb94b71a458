/*
 * Puts a banner slot on the activities that extend this class and fills it from one of three
 * sources. Each loader first checks remote config off the main thread and hides its container when
 * ads are off. When the native ad manager is enabled, an AdSwapController takes the holder.
 * Otherwise a cross-promotion card is filled from fetched app data, and a banner is also
 * requested; once it loads, it replaces the card after a configured delay. The fields carry the
 * views, controllers and flags between these calls, and onDestroy releases them.
 */
package com.simplemobiletools.filemanager.pro.notification

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.simplemobiletools.commons.activities.BaseSimpleActivity
import ads.banner.AdLoadResult
import com.google.android.libraries.ads.mobile.sdk.banner.AdView as BannerAdView
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.AdConfig
import app.ui.AnalyticsLogger
import app.media.hideView
import com.bumptech.glide.Glide
import com.example.resources.AdSwapController
import com.example.resources.NativeAdManager
import com.example.resources.RemoteConfigUtils
import com.next.gen.sdk.loadAdBannerAd
import com.next.gen.sdk.loadRectangleBannerAd
import com.ixrovel.crosspromotion.R as CrossPromotionR
import com.ixrovel.crosspromotion.RetrofitUtils
import com.ixrovel.crosspromotion.retrofit.AppDataResponse
import com.simplemobiletools.commons.hide
import com.simplemobiletools.commons.show
import com.simplemobiletools.filemanager.pro.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses call loadBannerAd, loadBannerAdIF or loadExitBannerAdRectangle, usually from onCreate
 * or later, because each one looks up views that must already be inflated.
 */
open class BaseParentActivityFileManager : BaseSimpleActivity() {

    /**
     * This is overwritten by every call to either banner loader. The click listeners read it when
     * the user taps, not when they are set, so a tap opens whatever app data was fetched last.
     */
    var appInfoData: AppDataResponse.AppInfoData?=null
    private var mAdViewIf:BannerAdView?=null
    private var mAdView: BannerAdView?=null
    /**
     * The banner load callback reads this flag, so toggling it before the banner arrives decides
     * whether the container appears once the ad is loaded.
     */
    var showBannerAd = false
    /**
     * This is assigned inside loadBannerAd's coroutine. Until then resumeAndShowAd and hideAd only
     * flip showBannerAd and touch no view.
     */
    var ad_container_homescreen:View?=null
    /**
     * This is set to true when the home banner reports a non-null load result. It is never reset
     * in this class.
     */
    var bannerAdLoaded:Boolean = false
    var bannerExitAdLoaded:Boolean = false
    var isexitBannerAdvisible:Boolean = false
    /**
     * The three loaders share this field and fill it only while it is empty. Whichever loader runs
     * first fixes the unit id that the later calls reuse.
     */
    private var adUnitId:String? = null

    /**
     * This holds the controller from loadBannerAd, and adSwapController2 holds the one from
     * loadBannerAdIF, so onDestroy can release both.
     */
    var adSwapController: AdSwapController? = null
    var adSwapController2: AdSwapController? = null

    /**
     * This does not reload anything; it only shows the container that loadBannerAd found and lets
     * a later banner load keep it visible.
     */
    fun resumeAndShowAd() {
        showBannerAd = true
        ad_container_homescreen?.show()
    }

    /**
     * This hides the container and clears the flag, so a banner that finishes loading afterwards
     * keeps the container GONE.
     */
    fun hideAd() {
        showBannerAd = false
        ad_container_homescreen?.hide()
    }

    /**
     * Unlike resumeAndShowAd, this changes no flag. The IF load callback makes its container
     * visible unconditionally.
     */
    fun resumeAndShowAdIF(ad_container_homescreen_if: FrameLayout?) {
        ad_container_homescreen_if?.show()
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled with the activity, and the view code runs
     * on the scope's main dispatcher. Any exception thrown inside the try hides the whole
     * container rather than leaving a half-filled slot. screenType is passed as the ad size to
     * both the swap controller and the banner loader.
     */
    fun loadBannerAd(screenType: Int) {
        lifecycleScope.launch {
            // Any of these lookups may return null when a layout lacks the id. Every use below is
            // null-safe, so missing views are skipped silently.
            ad_container_homescreen       = findViewById(R.id.ad_container_homescreen)
            val mbanner_ad_holder         = findViewById<ViewGroup>(R.id.mbanner_ad_holder)
            val home_ad_holder_dashboard  = findViewById<View>(R.id.home_ad_holder_dashboard)
            val bannerImageDashboard      = home_ad_holder_dashboard?.findViewById<ImageView>(R.id.banner_image_dashboard)
            val bannerViewDashboard       = home_ad_holder_dashboard?.findViewById<View>(R.id.without_banner_view_dashboard)
            val iconDashboard             = home_ad_holder_dashboard?.findViewById<ImageView>(R.id.icon_dashboard)
            val backgroundDashboard       = home_ad_holder_dashboard?.findViewById<ImageView>(R.id.cp_ad_layout_background_dashboard)
            val nameDashboard             = home_ad_holder_dashboard?.findViewById<TextView>(R.id.app_name_dashboard)
            val detailDashboard           = home_ad_holder_dashboard?.findViewById<TextView>(R.id.app_detail_dashboard)
            try {
                // The remote config check runs on the IO dispatcher and the result comes back to
                // the main dispatcher before any view is touched.
                val isAdsEnabled = withContext(Dispatchers.IO) {
                    RemoteConfigUtils.isAdsConfigEnabled(this@BaseParentActivityFileManager)
                }
                if (!isAdsEnabled) {
                    ad_container_homescreen?.visibility = View.GONE
                    return@launch
                }

                // ── AdSwapController ──────────────────────────────────────────────
                if (NativeAdManager.factory.getInstance().isEnabled) {
                    // When the native ad manager is enabled, the controller owns the holder and
                    // the method returns early. No cross-promotion card or separate banner is
                    // loaded in that case.
                    val controller = AdSwapController(this@BaseParentActivityFileManager, adSize = screenType)
                    mbanner_ad_holder?.let { controller.showIn(it) }
                    adSwapController = controller
                    return@launch
                }

                // ── CP ─────────────────────────────────────────────────────────────
                appInfoData = RetrofitUtils.getAppItem()
                // A non-null result shows the cross-promotion card and hides the banner holder.
                // The banner request below still runs, so the card acts as a placeholder until the
                // banner is ready.
                if (appInfoData != null) {
                    mbanner_ad_holder?.visibility  = View.GONE
                    home_ad_holder_dashboard?.visibility = View.VISIBLE
                    AnalyticsLogger.logEvent(this@BaseParentActivityFileManager, "CP_BannerAd_shown", "coming_from", "home_screen")
                    // With a banner image URL, the image view replaces the text-style card.
                    // Glide's thumbnail(0.1f) shows a tenth-size preview first. If the load fails,
                    // the view switches back to the text-style card.
                    if (!appInfoData?.appBannerUrl.isNullOrEmpty()) {
                        bannerImageDashboard?.visibility = View.VISIBLE
                        bannerViewDashboard?.visibility  = View.GONE
                        Glide.with(this@BaseParentActivityFileManager).asBitmap()
                            .load(appInfoData?.appBannerUrl).thumbnail(0.1f)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    bannerImageDashboard?.setImageBitmap(resource)
                                }
                                override fun onLoadCleared(placeholderDrawable: Drawable?) {}
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    bannerImageDashboard?.visibility = View.GONE
                                    bannerViewDashboard?.visibility  = View.VISIBLE
                                }
                            })
                        // Any failure to start the view intent, for example an empty or
                        // unresolvable URL, is caught and ignored. This image listener logs no
                        // click event.
                        bannerImageDashboard?.setOnClickListener {
                            try { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appInfoData?.appUrl ?: ""))) }
                            catch (_: Exception) {}
                        }
                    }
                    iconDashboard?.apply {
                        Glide.with(this).load(appInfoData?.iconUrl)
                            .placeholder(CrossPromotionR.drawable.iconRes).thumbnail(0.1f).into(this)
                    }
                    // The colour string is split on "/". For example, "#FF0000/#0000FF" yields two
                    // parsed colours drawn as a left-to-right linear gradient.
                    appInfoData?.backgroundColor?.let { bgColor ->
                        val colors = bgColor.split("/")
                        if (colors.isNullOrEmpty()) return@let
                        // A malformed entry skips the gradient only.
                        val colorValues = runCatching { colors.map { Color.parseColor(it) }.toIntArray() }.getOrElse { return@let }
                        // A single colour still parses but sets no drawable, because a gradient
                        // needs at least two colours. The background keeps whatever the layout
                        // gave it.
                        if (colors.size >= 2) {
                            val gradient = GradientDrawable(
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                colorValues
                            ).apply { gradientType = GradientDrawable.LINEAR_GRADIENT }
                            backgroundDashboard?.setImageDrawable(gradient)
                        }
                    }
                    nameDashboard?.text = appInfoData?.appName ?: ""
                    // The detail text is only replaced when it is non-empty, so the layout's
                    // default text stays for missing details. The name, by contrast, is always
                    // overwritten, with an empty string when it is null.
                    if (!TextUtils.isEmpty(appInfoData?.appDetail)) detailDashboard?.text = appInfoData?.appDetail ?: ""
                    bannerViewDashboard?.setOnClickListener {
                        try { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appInfoData?.appUrl ?: ""))) }
                        catch (_: Exception) {}
                        AnalyticsLogger.logEvent(this@BaseParentActivityFileManager, "CP_BannerAd_clicked", "APP_NAME", appInfoData?.appName ?: "")
                    }
                }

                // ── Banner ad via loadAdBannerAd ──────────────────────────────────
                if (TextUtils.isEmpty(adUnitId)) adUnitId = AdConfig.getBannerAdUnitId()

                // Only a non-null result counts as loaded. A null result leaves the card showing
                // and the banner holder hidden.
                val onLoadedCallback: (AdLoadResult?) -> Unit = { adResult ->
                    if (adResult != null) {
                        bannerAdLoaded = true
                        if (showBannerAd) ad_container_homescreen?.visibility = View.VISIBLE
                        else              ad_container_homescreen?.visibility = View.GONE
                        // Display times below 100 ms collapse to 0. For example, 50 switches at
                        // once and 3000 keeps the card for three seconds. Looper.myLooper()!!
                        // throws unless the callback runs on a thread with a Looper.
                        val delay = RemoteConfigUtils.getHomeAdDisplayTime(this@BaseParentActivityFileManager).let { if (it < 100L) 0L else it }
                        // Switch from the cross-promotion card to the banner after the configured delay
                        Handler(Looper.myLooper()!!).postDelayed({
                            mbanner_ad_holder?.visibility       = View.VISIBLE
                            home_ad_holder_dashboard?.visibility = View.GONE
                        }, delay)
                    }
                }

                // A null unit id is passed as an empty string. The returned view replaces any
                // earlier holder content, so repeated calls do not stack banners, but the earlier
                // mAdView is not destroyed here.
                mAdView = loadAdBannerAd(adUnitId ?: "", screenType, onLoadedCallback)
                mbanner_ad_holder?.removeAllViews()
                mbanner_ad_holder?.addView(mAdView)

            } catch (e: Exception) {
                // This catch covers only code that runs synchronously in the coroutine. Failures
                // inside the Glide targets, click listeners or delayed runnables are not caught
                // here.
                ad_container_homescreen?.visibility = View.GONE
            }
        }
    }

    // Same as loadBannerAd, but shows the ad in the containers passed in by the caller.
    fun loadBannerAdIF(
        ad_container_homescreen_if: FrameLayout?,
        mbanner_ad_holder_if        : FrameLayout?,
        home_ad_holder_if           : View?,
        screenType                  : Int
    ) {
        // The holder views come from the caller, so this works with any layout that uses the same
        // child ids. The results live in mAdViewIf and adSwapController2, so home and IF slots can
        // coexist.
        lifecycleScope.launch {
            try {
                val bannerImageIF  = home_ad_holder_if?.findViewById<ImageView>(R.id.banner_image_dashboard)
                val bannerViewIF   = home_ad_holder_if?.findViewById<View>(R.id.without_banner_view_dashboard)
                val iconIF         = home_ad_holder_if?.findViewById<ImageView>(R.id.icon_dashboard)
                val backgroundIF   = home_ad_holder_if?.findViewById<ImageView>(R.id.cp_ad_layout_background_dashboard)
                val nameIF         = home_ad_holder_if?.findViewById<TextView>(R.id.app_name_dashboard)
                val detailIF       = home_ad_holder_if?.findViewById<TextView>(R.id.app_detail_dashboard)

                val isAdsEnabled = withContext(Dispatchers.IO) {
                    RemoteConfigUtils.isAdsConfigEnabled(this@BaseParentActivityFileManager)
                }
                if (!isAdsEnabled) {
                    ad_container_homescreen_if?.visibility = View.GONE
                    return@launch
                }

                // ── AdSwapController for IF containers ───────────────────────────
                if (NativeAdManager.factory.getInstance().isEnabled) {
                    // This controller gets the IF banner unit id explicitly, while the home path
                    // relies on the controller's default.
                    val controller = AdSwapController(
                        activity       = this@BaseParentActivityFileManager,
                        bannerAdUnitId = AdConfig.getBannerAdUnitIdIf(),
                        adSize         = screenType
                    )
                    mbanner_ad_holder_if?.let { controller.showIn(it) }
                    adSwapController2 = controller
                    return@launch
                }

                // This replaces the appInfoData set by loadBannerAd, so after both have run, the
                // taps on either card open the app from the later fetch.
                appInfoData = RetrofitUtils.getAppItem()
                if (appInfoData != null) {
                    mbanner_ad_holder_if?.visibility = View.GONE
                    home_ad_holder_if?.visibility    = View.VISIBLE
                    AnalyticsLogger.logEvent(this@BaseParentActivityFileManager, "CP_BannerAd_shown", "coming_from", "home_screen")
                    if (!appInfoData?.appBannerUrl.isNullOrEmpty()) {
                        bannerImageIF?.visibility = View.VISIBLE
                        bannerViewIF?.visibility  = View.GONE
                        Glide.with(this@BaseParentActivityFileManager).asBitmap()
                            .load(appInfoData?.appBannerUrl).thumbnail(0.1f)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    bannerImageIF?.setImageBitmap(resource)
                                }
                                override fun onLoadCleared(placeholderDrawable: Drawable?) {}
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    bannerImageIF?.visibility = View.GONE
                                    bannerViewIF?.visibility  = View.VISIBLE
                                }
                            })
                        bannerImageIF?.setOnClickListener {
                            try { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appInfoData?.appUrl ?: ""))) }
                            catch (_: Exception) {}
                        }
                    }
                    iconIF?.apply {
                        Glide.with(this).load(appInfoData?.iconUrl)
                            .placeholder(CrossPromotionR.drawable.iconRes).thumbnail(0.1f).into(this)
                    }
                    appInfoData?.backgroundColor?.let { bgColor ->
                        val colors = bgColor.split("/")
                        if (colors.isNullOrEmpty()) return@let
                        val colorValues = runCatching { colors.map { Color.parseColor(it) }.toIntArray() }.getOrElse { return@let }
                        if (colors.size >= 2) {
                            val gradient = GradientDrawable(
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                colorValues
                            ).apply { gradientType = GradientDrawable.LINEAR_GRADIENT }
                            backgroundIF?.setImageDrawable(gradient)
                        }
                    }
                    nameIF?.text = appInfoData?.appName ?: ""
                    if (!TextUtils.isEmpty(appInfoData?.appDetail)) detailIF?.text = appInfoData?.appDetail ?: ""

                    bannerViewIF?.setOnClickListener {
                        try { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appInfoData?.appUrl ?: ""))) }
                        catch (_: Exception) {}
                        AnalyticsLogger.logEvent(this@BaseParentActivityFileManager, "CP_BannerAd_clicked", "APP_NAME", appInfoData?.appName ?: "")
                    }
                }

                // ── Banner ad via loadAdBannerAd ──────────────────────────────────
                if (TextUtils.isEmpty(adUnitId)) adUnitId = AdConfig.getBannerAdUnitIdIf()

                // Unlike the home callback, this ignores showBannerAd and sets no loaded flag. A
                // loaded result always makes the IF container visible.
                val onLoadedCallbackIF: (AdLoadResult?) -> Unit = { adResult ->
                    if (adResult != null) {
                        ad_container_homescreen_if?.visibility = View.VISIBLE
                        val delay = RemoteConfigUtils.getHomeAdDisplayTime(this@BaseParentActivityFileManager)
                            .let { if (it < 100L) 0L else it }
                        // Switch from the cross-promotion card to the banner after the configured delay
                        Handler(Looper.myLooper()!!).postDelayed({
                            mbanner_ad_holder_if?.visibility = View.VISIBLE
                            home_ad_holder_if?.visibility    = View.GONE
                        }, delay)
                    }
                }

                // The shared adUnitId is used here, so if loadBannerAd ran first, this banner uses
                // the home unit id instead of the IF one.
                mAdViewIf = loadAdBannerAd(adUnitId ?: "", screenType, onLoadedCallbackIF)
                mbanner_ad_holder_if?.removeAllViews()
                mbanner_ad_holder_if?.addView(mAdViewIf)

            } catch (e: Exception) {
                ad_container_homescreen_if?.visibility = View.GONE
            }
        }
    }

    /**
     * The views are looked up before the coroutine starts. When ads are disabled or any step
     * throws, only the rectangle view is hidden, not its holder.
     */
    fun loadExitBannerAdRectangle() {
        val bannerRectangle       = findViewById<View>(R.id.bannerad_rectangle)
        val bannerExitContainer   = findViewById<ViewGroup>(R.id.bannerad_rectangle_holder)
        lifecycleScope.launch {
            try {
                val isAdsEnabled = withContext(Dispatchers.IO) {
                    RemoteConfigUtils.isAdsConfigEnabled(this@BaseParentActivityFileManager)
                }
                if (!isAdsEnabled) {
                    bannerRectangle?.visibility = View.GONE
                    return@launch
                }
                if (TextUtils.isEmpty(adUnitId)) adUnitId = AdConfig.getBannerAdUnitId()

                // On a non-null result this sets bannerExitAdLoaded and passes the holder to
                // hideView. A null result leaves both unchanged.
                val onLoaded: (AdLoadResult?) -> Unit = { adResult ->
                    if (adResult != null) {
                        bannerExitAdLoaded = true
                        bannerExitContainer?.let { hideView(it) }
                    }
                }
                // There is no ad-size parameter and no swap controller or cross-promotion
                // fallback. Only the shared unit id decides what is requested.
                val bannerRectView = loadRectangleBannerAd(
                    context          = this@BaseParentActivityFileManager,
                    adUnitId         = adUnitId ?: "",
                    onAdLoaded       = onLoaded
                )
                // The returned view is kept only inside the holder and not in a field, so
                // onDestroy does not call destroy on it.
                bannerExitContainer?.removeAllViews()
                bannerExitContainer?.addView(bannerRectView)

            } catch (e: Exception) {
                bannerRectangle?.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Both banner views and both controllers are released before super.onDestroy. Nulling the
     * fields afterwards stops a later call in the same instance from reusing destroyed objects.
     */
    override fun onDestroy() {
        mAdView?.let { mAdView?.destroy() }
        mAdViewIf?.let { mAdViewIf?.destroy() }
        adSwapController?.destroy()
        adSwapController2?.destroy()
        adSwapController = null
        adSwapController2 = null
        mAdView = null
        mAdViewIf = null
        super.onDestroy()
    }
}
