/*
 * Fills a fragment's banner slot in one of three ways, chosen at runtime. If remote config
 * disables ads, the slot is hidden. If the native ad manager is enabled, an AdSwapController takes
 * the slot. Otherwise a cross-promotion card is built from a fetched app item, and a loaded banner
 * then replaces that card after a configured delay. loadBannerAd stores the container and
 * placeholder views that hideAd and resumeAndShowAd later toggle, and onDestroy releases the
 * banner and the controller.
 */
package com.beldarex.hiderx

import target.BitmapTarget
import transition.Transition
import com.google.android.libraries.ads.mobile.sdk.banner.AdView as BannerAdView
import app.core.AdConfig
import core.AnalyticsLogger
import ui.EventLogger
import ui.hide
import ui.show
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.example.resources.AdSwapController
import com.example.resources.NativeAdManager
import com.example.resources.RemoteConfigUtils
import com.example.resources.RoundCornerImageView
import com.next.gen.sdk.loadAdBannerAd
import com.ixrovel.crosspromotion.RetrofitUtils
import com.ixrovel.crosspromotion.retrofit.AppDataResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseParentFragmentHiderx : Fragment() {


    /**
     * Holds the banner view returned by loadAdBannerAd; it is destroyed before each reload and in
     * onDestroy, so only one banner is kept at a time.
     */
    private var job: BannerAdView? = null
    /**
     * Empty until the first load, when it falls back to AdConfig's default placement.
     */
    private var placement: String? = null
    var appInfoData: AppDataResponse.AppInfoData? = null
    var adContainer : ViewGroup? = null
        private set
    var placeholderView : View? = null
        private set
    var adSwapController: AdSwapController? = null
    /**
     * Expects a view holding the banner, placeholder and promo ids; each lookup may be null, so
     * every use goes through a safe call.
     */
    fun loadBannerAd(view: View, adSize: Int) {
        adContainer = view.findViewById(R.id.bannerAdContainer)
        placeholderView = view.findViewById(R.id.bannerPlaceholder)

        //freakAds
        val bannerImageView: ImageView? = view.findViewById(R.id.appBannerImage)
        val appContainer: View? = view.findViewById(R.id.appContainer)
        val appIcon = view.findViewById<ImageView>(R.id.appIcon)
        val tvAppName = view.findViewById<TextView>(R.id.tvAppName)
        val tvAppShortDetail = view.findViewById<TextView>(R.id.tvAppShortDetail)
        val freakAdsButton: View? = view.findViewById(R.id.freakAdsButton)

        lifecycleScope.launch {
            try {
                // The config check runs on the IO dispatcher; a null activity counts as ads
                // disabled.
                val isAdsEnabled = withContext(Dispatchers.IO) {
                    activity?.let { RemoteConfigUtils.isAdsConfigEnabled(it) } == true
                }
                if (!isAdsEnabled) {
                    adContainer?.visibility = View.GONE
                    return@launch
                }

                // This path returns early, so neither the promo card nor the banner load runs.
                if (NativeAdManager.getInstance().isEnabled()) {
                    adSwapController = AdSwapController(
                        activity = requireActivity(),
                        adSize = adSize
                    ).also { controller ->
                        adContainer?.let { controller.showIn(it) }
                    }
                    return@launch
                }

                // When no app item is returned, the promo setup is skipped but the banner load
                // below still runs.
                appInfoData = RetrofitUtils.getAppItem()
                appInfoData?.let { appItem ->
                    adContainer?.visibility = View.GONE
                    placeholderView?.visibility = View.VISIBLE
                    AnalyticsLogger.logEvent(activity, "CP_BannerAd_shown", "coming_from", "hiderx")
                    appItem.appBannerUrl?.let { bannerUrl ->
                        if (!TextUtils.isEmpty(bannerUrl)) {
                            bannerImageView?.visibility = View.VISIBLE
                            appContainer?.visibility = View.GONE

                            Glide.with(this@BaseParentFragmentHiderx)
                                .asBitmap()
                                .load(bannerUrl)
                                .thumbnail(0.1f)
                                .into(object : BitmapTarget() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?

                                    ) {
                                        bannerImageView?.setImageBitmap(resource)
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {}

                                    // If the banner image can't be loaded, it falls back to the
                                    // icon-and-name card.
                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        super.onLoadFailed(errorDrawable)
                                        bannerImageView?.visibility = View.GONE
                                        appContainer?.visibility = View.VISIBLE
                                    }
                                })
                            bannerImageView?.setOnClickListener {
                                EventLogger.logEvent(activity, "CP_BannerAd_clicked", "APP_NAME", appInfoData?.appName ?: "")
                                try {
                                    // Any exception while parsing or launching the URL is
                                    // swallowed by the empty catch, so the click then only logs
                                    // the event.
                                    val appURL = Uri.parse(appInfoData!!.appUrl)
                                    startActivity(Intent(Intent.ACTION_VIEW, appURL))
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }

                    appIcon?.let {
                        Glide.with(it)
                            .load(appInfoData?.iconUrl)
                            .placeholder(com.ixrovel.crosspromotion.R.drawable.iconRes)
                            .thumbnail(0.1f)
                            .into(it)
                    }

                    // Without a buttonColor, or with a background that is not a GradientDrawable,
                    // the button keeps its colour.
                    appInfoData?.buttonColor?.takeIf { it.isNotEmpty() }?.let { buttonColor ->
                        runCatching { Color.parseColor(buttonColor) }.onSuccess { (freakAdsButton?.background as? GradientDrawable)?.setColor(it) }
                    }

                    // Colors are given as "#color1/#color2/..." for a left-to-right gradient
                    appInfoData?.backgroundColor?.split("/")?.toTypedArray()?.let { stringColors ->
                        if (stringColors.isNotEmpty()) {
                            val colors = IntArray(stringColors.size)
                            for (colorIndex in stringColors.indices) {
                                // One unparseable entry abandons the whole gradient through
                                // return@let, so no colours are applied.
                                colors[colorIndex] = runCatching { stringColors[colorIndex].toColorInt() }.getOrElse { return@let }
                            }

                            // A single colour is not drawn. For example, "#FF0000/#0000FF" yields
                            // two entries and a red-to-blue gradient, while "#FF0000" alone yields
                            // one and is skipped.
                            if (stringColors.size >= 2) {
                                val gradientDrawable2 = GradientDrawable(
                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                    colors
                                )
                                gradientDrawable2.gradientType = GradientDrawable.LINEAR_GRADIENT
                                // The lookup goes through the activity's views, not the view
                                // passed in.
                                activity?.findViewById<RoundCornerImageView?>(R.id.gradientBackground)
                                    ?.setImageDrawable(gradientDrawable2)
                            }
                        }
                    }

                    tvAppName?.text = appInfoData?.appName ?: ""
                    // The detail text is set only when non-empty; otherwise the layout's existing
                    // text stays.
                    if (appInfoData?.appDetail != null && !TextUtils.isEmpty(appInfoData?.appDetail)) {
                        tvAppShortDetail?.text = appInfoData?.appDetail ?: ""
                    }

                    // Clicks on the card open the app URL, or an empty Uri when none is set; any
                    // launch exception is swallowed.
                    appContainer?.setOnClickListener {
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(appInfoData?.appUrl ?: "")
                                )
                            )
                        } catch (_: Exception) {
                        }
                        EventLogger.logEvent(activity,"CP_BannerAd_clicked","APP_NAME",appInfoData?.appName?:"")
                    }}
                if (placement.isNullOrEmpty()) {
                    placement = AdConfig.defaultPlacement()
                }
                // The previous banner is destroyed before a new one replaces it.
                job?.destroy()
                // Once the banner has loaded, show it after the remotely configured delay
                job =  activity?.let { loadAdBannerAd(it, placement.orEmpty(),adSize) { it ->
                    it?.let {
                        // A config value under 100 ms means show at once. For example, 50 gives a
                        // delay of 0 and 2000 gives 2 s. Without an activity the delay defaults to
                        // 100.
                        val adShowTime:Long= (if(activity != null) RemoteConfigUtils.getHomeAdDisplayTime(requireActivity()) else 100L)
                        // The reveal is posted to the looper of the thread that runs the load
                        // callback.
                        Handler(Looper.myLooper()!!).postDelayed({
                            adContainer?.visibility = View.VISIBLE
                            placeholderView?.visibility = View.GONE
                        },if(adShowTime<100L) 0L else adShowTime)
                    }
                } }
                // Clearing first leaves the container holding only the newest banner.
                adContainer?.removeAllViews()
                adContainer?.addView(job)
            }catch (ignored: Exception) {
                // Any failure in the steps above hides the ad container.
                adContainer?.visibility = View.GONE
            }
        }
    }


    override fun onDestroy() {
        // runCatching keeps a failing teardown from skipping super.onDestroy.
        runCatching {
            job?.destroy()
            adSwapController?.destroy()
            job = null
            adSwapController = null
        }
        super.onDestroy()
    }
    fun resumeAndShowAd() {
        // Only the container is shown; the placeholder keeps its current visibility.
        adContainer?.let { show(it) }
    }

    fun hideAd() {
        adContainer?.let { hide(it) }
        placeholderView?.let { hide(it) }
    }
}
