/*
 * Fills a banner slot at the bottom of a screen, either with an ad-swap controller or with a
 * cross-promotion card that gives way to a banner ad once the ad arrives. loadBannerAd first reads
 * a remote-config flag on the IO dispatcher, hides the whole slot when it is off, and otherwise
 * picks one of the two paths. The current banner view and swap controller are kept in fields so
 * that a later call or onDestroy can destroy them. The context is wrapped with a locale in
 * attachBaseContext, and ThemeUtils.prepareContext runs before super.onCreate.
 */
package com.example.alterel

import com.google.android.libraries.ads.mobile.sdk.banner.AdView as BannerAdView
import android.content.Context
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
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.core.AdConfig
import app.core.AnalyticsLogger
import com.bumptech.glide.Glide
import com.example.resources.AdSwapController
import com.example.resources.NativeAdManager
import com.example.resources.RemoteConfigUtils
import com.example.resources.RoundCornerImageView
import com.example.resources.ThemeUtils
import com.next.gen.sdk.loadAdBannerAd
import com.ixrovel.crosspromotion.RetrofitUtils
import com.ixrovel.crosspromotion.retrofit.AppDataResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import target.BitmapTarget
import transition.Transition

abstract class BaseParentActivityAlteRel: AppCompatActivity() {

    /**
     * Banner returned by the latest loadAdBannerAd call; a different view from a later call
     * destroys this one first.
     */
    private var adView: BannerAdView? = null
    /**
     * Filled from AdConfig the first time loadBannerAd finds it empty, then reused by later calls.
     */
    private var adUnitId: String? = null
    /**
     * Set true only when the banner callback gets a non-null value; nothing here resets it.
     */
    var bannerAdLoaded = false
    // CP Banner Dynamic data
    var appInfoData: AppDataResponse.AppInfoData? = null
    /**
     * Set only on the NativeAdManager path and destroyed in onDestroy.
     */
    var adSwapController: AdSwapController? = null

    /**
     * Lazy caches its first result, null included, so a first access before the layout holding
     * banner_root is set keeps null for the activity's life.
     */
    private val rootView : View? by lazy { findViewById(R.id.banner_root) }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ThemeUtils.wrapContextWithLocale(newBase))
    }


    /**
     * A missing appUrl is parsed as an empty Uri. Any exception, such as no activity to handle the
     * intent, is swallowed, and because logging follows startActivity a failed launch logs no
     * click.
     */
    private fun openBannerLink() {
        try {
            val appUrl = appInfoData?.appUrl ?: ""

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)))
            val appName = appInfoData?.appName?:""
            AnalyticsLogger.logEvent(this@BaseParentActivityAlteRel, "CP_BannerAd_clicked","APP_NAME",appName)

        } catch (ignore: java.lang.Exception) {

        }
    }


    /**
     * Each view lookup may return null, so every later use goes through safe calls; adSizes is
     * passed unchanged to whichever ad path runs.
     */
    fun loadBannerAd(adSizes: Int) {
        val adViewContainer = findViewById<ViewGroup>(R.id.ad_view_container)
        val CpBannerLayout = findViewById<View>(R.id.cp_banner_layout)

        // CP Banner Dynamic data
        val fallbackTitle = findViewById<View>(R.id.fallback_title)

        val bannerImage = findViewById<ImageView>(R.id.banner_image)
        val iconImage = findViewById<ImageView>(R.id.icon_image)
        val downloadBtn = findViewById<TextView>(R.id.download_btn)

        val appNameTxt = findViewById<TextView>(R.id.app_name_txt)
        val appDesTxt = findViewById<TextView>(R.id.app_des_txt)


        lifecycleScope.launch {

            // When remote config disables ads, the whole banner root is hidden and no ad or
            // cross-promotion work happens.
            val remoteConfigAdsStatus = withContext(Dispatchers.IO) { RemoteConfigUtils.isAdsConfigEnabled(this@BaseParentActivityAlteRel) }
            if (!remoteConfigAdsStatus) {
                rootView?.visibility = View.GONE
                return@launch
            }

            // This path returns early, so no cross-promotion data is fetched and no banner is
            // requested.
            if (NativeAdManager.factory.instance.isEnabled){
                val controller = AdSwapController(this@BaseParentActivityAlteRel, adSize = adSizes)
                adViewContainer?.let { container -> controller.showIn(container) }
                this@BaseParentActivityAlteRel.adSwapController = controller
                return@launch
            }


            // Kept in the field so the click handlers, through openBannerLink, read the same data
            // later.
            appInfoData = RetrofitUtils.getAppItem()

            // The ad container stays hidden and the promotion card stays visible until the banner
            // callback swaps them.
            if (appInfoData != null) {
                adViewContainer?.visibility = View.GONE
                CpBannerLayout?.visibility = View.VISIBLE
                AnalyticsLogger.logEvent(this@BaseParentActivityAlteRel, "CP_BannerAd_shown", "coming_from", "clean_master")

                //Banner Static

                if (appInfoData?.appBannerUrl != null) {
                    // An empty banner URL leaves the image and fallback title as the layout set
                    // them.
                    if (TextUtils.isEmpty(appInfoData?.appBannerUrl)) {
                    } else {

                        bannerImage?.visibility = View.VISIBLE
                        fallbackTitle?.visibility = View.GONE

                        // thumbnail(0.10f) shows a preview at 10% of full size until the full
                        // bitmap is ready.
                        Glide.with(this@BaseParentActivityAlteRel)
                            .asBitmap()
                            .load(appInfoData?.appBannerUrl)
                            .thumbnail(0.10f)
                            .into(object : BitmapTarget() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    // Paint it on the image
                                    bannerImage?.setImageBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                                // On failure the fallback title replaces the image, and it has its
                                // own click handler further down.
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    bannerImage?.visibility = View.GONE
                                    fallbackTitle?.visibility = View.VISIBLE
                                }

                            })
                        bannerImage?.setOnClickListener {
                            openBannerLink()
                        }
                    }
                }

                //App Icon
                iconImage?.let {
                    Glide.with(it).load(appInfoData?.iconUrl)
                        .placeholder(com.ixrovel.crosspromotion.R.drawable.iconRes)
                        .thumbnail(0.10f).into(it)
                }

                //Button Color
                try {
                    // The cast expects a GradientDrawable background; a null button, another
                    // drawable type or an unparsable colour throws, and the catch keeps the
                    // layout's colour.
                    if (!TextUtils.isEmpty(appInfoData?.buttonColor)) {
                        val backgroundLayout = downloadBtn?.background as GradientDrawable
                        backgroundLayout.setColor(
                            Color.parseColor(appInfoData?.buttonColor)
                        )
                    }
                } catch (ignore: Exception) {
                }

                //Color View

                appInfoData?.backgroundColor?.let { gradientColors ->
                    val colorsList = gradientColors.split("/").toTypedArray()

                    // backgroundColor holds slash-separated colours, e.g. "#FF0000/#0000FF" gives
                    // a two-stop left-to-right gradient. One unparsable entry exits the let and
                    // leaves the view unchanged, and a single colour draws nothing.
                    if (colorsList.isNotEmpty()) {
                        val colors = IntArray(colorsList.size)
                        for (i in colorsList.indices) {
                            colors[i] = try { Color.parseColor(colorsList[i]) } catch (e: Exception) { return@let }
                        }

                        if (colors.size >= 2) {
                            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                            val appColorView = findViewById<RoundCornerImageView>(R.id.app_color_view)
                            appColorView?.setImageDrawable(gradientDrawable)
                        }
                    }
                }

                //App Name
                appNameTxt?.text = appInfoData?.appName ?: ""

                // The description is only replaced when non-empty; otherwise the layout text
                // stays.
                if (appInfoData?.appDetail != null) {
                    if (TextUtils.isEmpty(appInfoData?.appDetail)) {

                    } else {
                        appDesTxt?.text = appInfoData?.appDetail ?: ""

                    }
                }

                if (appInfoData?.backgroundColor == null) {


                } else {
                    if (TextUtils.isEmpty(appInfoData?.backgroundColor)) {


                    } else {


                    }
                }


                // The fallback title opens the link whether or not the banner image loaded.
                fallbackTitle?.setOnClickListener {
                    openBannerLink()
                }
            }

            // Only an empty id is replaced, so one fetched id is reused across calls.
            if (TextUtils.isEmpty(this@BaseParentActivityAlteRel.adUnitId))
                this@BaseParentActivityAlteRel.adUnitId = AdConfig.getBannerAdUnitId()


            Log.d("adsflow", "loadBannerAd:190  ")
            // The banner is requested whether or not promotion data came back, and the callback
            // decides when it becomes visible.
            loadAdBannerAd(
                this@BaseParentActivityAlteRel,
                this@BaseParentActivityAlteRel.adUnitId ?: "",
                adSizes,
            ) {

                Log.d("adsflow", "loadBannerAd:190 call back $it")
                if (it != null) {
                    this@BaseParentActivityAlteRel.bannerAdLoaded = true

                    // Values under 100 become 0, so 50 swaps immediately while 3000 keeps the
                    // promotion card visible for 3000 ms, since postDelayed takes milliseconds.
                    var mShowTime = RemoteConfigUtils.getHomeAdDisplayTime(this@BaseParentActivityAlteRel)
                    if (mShowTime < 100)
                        mShowTime = 0L

                    // Posts the swap on the looper of the thread running the callback.
                    Handler(Looper.myLooper()!!).postDelayed(
                        {
                            adViewContainer?.visibility = View.VISIBLE
                            CpBannerLayout?.visibility = View.GONE
                        }, mShowTime
                    )

                }
            }.also { if (adView !== it) adView?.destroy(); adView = it }.also {
                // Clearing first leaves the current banner as the container's only child.
                adViewContainer?.removeAllViews()
                adViewContainer?.addView(adView)
            }


        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // Runs before super.onCreate so the theme is prepared before the base activity
        // initialises.
        ThemeUtils.prepareContext(this)
        super.onCreate(savedInstanceState)


    }


    override fun onDestroy() {
        // runCatching keeps super.onDestroy running after a failure, but a throw from
        // adView.destroy skips the remaining lines of the block.
        runCatching {

            adView?.destroy()
                    adSwapController?.destroy()

            adView = null
                    adSwapController = null

        }
        super.onDestroy()
    }


}
