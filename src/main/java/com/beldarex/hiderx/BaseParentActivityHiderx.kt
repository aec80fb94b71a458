/*
 * Base activity that applies a locale-wrapped context and manages the bottom banner slot, choosing
 * between nothing, a swap controller, and a network banner that may be preceded by a
 * cross-promotion card. loadBannerAd checks the remote config switch first, then the native swap
 * path, and only then fetches promotion data and loads a banner into adContainer. The promotion
 * card stays in placeholderView until the banner reports a result, after a delay from remote
 * config. adView and adSwapController are kept in fields so that onDestroy can release them, and
 * the container views must exist in the layout before the first call.
 */
package com.beldarex.hiderx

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
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.ads.mobile.sdk.banner.AdView as BannerAdView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.resources.AdSwapController
import com.example.resources.NativeAdManager
import com.example.resources.RemoteConfigUtils
import com.example.resources.RoundCornerImageView
import com.example.resources.ThemeUtils
import com.next.gen.sdk.loadAdBannerAd
import com.ixrovel.crosspromotion.RetrofitUtils
import com.ixrovel.crosspromotion.retrofit.AppDataResponse
import app.core.AdConfig
import core.AnalyticsLogger
import events.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseParentActivityHiderx : AppCompatActivity() {

    private var adView: BannerAdView? = null
    /**
     * Stays null until the first load, which fills it with the default placement; later calls
     * reuse that value.
     */
    private var placementId: String? = null
    /**
     * The lazy delegate caches its first result, even null, so these must not be read before
     * setContentView.
     */
    val adContainer: ViewGroup? by lazy { findViewById(R.id.banner_ad_container) }
    val placeholderView: View? by lazy { findViewById(R.id.banner_placeholder) }
    /**
     * The click listeners read this field when tapped, not when they are attached, so they see its
     * latest value.
     */
    var appInfoData: AppDataResponse.AppInfoData?=null
    var adSwapController: AdSwapController? = null
    override fun attachBaseContext(newBase: Context) {
        val context = ThemeUtils.wrapContextWithLocale(newBase)
        super.attachBaseContext(context)
    }

    /**
     * Each call may destroy and replace the current banner; adSize is passed unchanged to both the
     * swap controller and the banner loader.
     */
    fun loadBannerAd(adSize:Int) {
    
        val imageView : ImageView? =  findViewById(R.id.app_banner_image)
        val fullLinear: View? = findViewById(R.id.full_linear)
        val appLogoImage  : ImageView? = findViewById(R.id.app_logo_image)
        val bannerDownloadBtn : TextView? = findViewById(R.id.banner_download_btn)
        val headingTxtView : TextView? = findViewById(R.id.heading_text)
        val descTxtView : TextView? = findViewById(R.id.desc_text)

        lifecycleScope.launch {
            try {
                val canShowAds = withContext(Dispatchers.Main) {
                    RemoteConfigUtils.isAdsConfigEnabled(this@BaseParentActivityHiderx)
                }

                // With ads disabled, the slot is hidden and no promotion data is fetched.
                if (!canShowAds) {
                        adContainer?.visibility = View.GONE
                    return@launch
                }

                // The swap path returns before the promotion fetch and the banner load; the
                // controller is kept so that onDestroy can release it.
                if (NativeAdManager.instance.isEnabled()) {
                    val controller =
                        AdSwapController(
                            this@BaseParentActivityHiderx,
                            adSize = adSize
                        )
                    adContainer?.let { controller.showIn(it) }
                    adSwapController = controller
                    return@launch
                }

               appInfoData =  RetrofitUtils.getAppItem()
                // The card is shown in the placeholder while the container is hidden; a successful
                // banner result later reverses both views.
                if (appInfoData != null) {
                    adContainer?.visibility = View.GONE
                    placeholderView?.visibility = View.VISIBLE
                    AnalyticsLogger.logEvent(this@BaseParentActivityHiderx, "CP_BannerAd_shown",
                        "coming_from", "hiderx")

                    appInfoData?.let { info ->

                        if(!info.appBannerUrl.isNullOrEmpty() && !TextUtils.isEmpty(info.appBannerUrl)){
                            imageView?.visibility = View.VISIBLE
                            fullLinear?.visibility = View.GONE

                            Glide.with(this@BaseParentActivityHiderx)
                                .asBitmap()
                                .load(info.appBannerUrl)
                                .thumbnail(.1f)
                                .into(object : CustomTarget<Bitmap>(){
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        imageView?.setImageBitmap(resource)
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                    }

                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        super.onLoadFailed(errorDrawable)
                                        imageView?.visibility = View.GONE
                                        fullLinear?.visibility = View.VISIBLE
                                    }
                                })

                            // A null appInfoData or a bad URL throws inside the try and is
                            // swallowed, so the tap is still logged but opens nothing.
                            imageView?.setOnClickListener {
                                EventTracker.logEvent(
                                    this@BaseParentActivityHiderx,
                                    "CP_BannerAd_clicked",
                                    "APP_NAME",
                                    appInfoData?.appName ?: ""
                                )
                                try {
                                    val intent = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(appInfoData!!.appUrl)
                                    )
                                    startActivity(intent)
                                } catch (_: Exception) {
                                }
                            }
                        }

                        appLogoImage?.let { imageView ->
                            Glide.with(imageView)
                                .load(info.iconUrl)
                                .thumbnail(.1f)
                                .placeholder(com.ixrovel.crosspromotion.R.drawable.iconRes)
                                .into(imageView)
                        }

                        // The colour is applied only when the button background is a
                        // GradientDrawable; for example, "#00FF00" tints it green, while an
                        // unparsable value leaves it unchanged.
                        info.buttonColor?.takeIf { it.isNotEmpty() }?.let { buttonColor ->
                            runCatching { Color.parseColor(buttonColor) }.onSuccess {
                                (bannerDownloadBtn?.background as? GradientDrawable)?.setColor(it)
                            }
                        }

                        // A part that does not parse with Color.parseColor skips the gradient only.
                        // Only two or more colours build a gradient, e.g. "#FF0000/#0000FF" runs
                        // red to blue, left to right.
                        info.backgroundColor?.let {
                            // Background colours come as "/"-separated values, e.g. "#RRGGBB/#RRGGBB"
                            val gradientColorString = info.backgroundColor?.split("/")?.toTypedArray()
                            if (gradientColorString.isNullOrEmpty().not()) {
                                // The array has one slot per "/"-separated part, so
                                // "#FF0000/#0000FF" yields two entries.
                                val colorArray = IntArray(gradientColorString!!.size)
                                val size = colorArray.size
                                for (i in 0 until size) {
                                    colorArray[i] = runCatching { Color.parseColor(gradientColorString[i]) }.getOrElse { return@let }
                                }

                                if (gradientColorString.size >= 2) {
                                    val gradient = GradientDrawable(
                                        GradientDrawable.Orientation.LEFT_RIGHT, colorArray
                                    )
                                    gradient.gradientType = GradientDrawable.LINEAR_GRADIENT
                                    // The gradient is drawn into the rounded image view behind the
                                    // card, not onto the container itself.
                                    val iamageView =   findViewById<RoundCornerImageView?>(R.id.banner_gradient_background)
                                    iamageView?.setImageDrawable(gradient)
                                }
                            }
                        }

                        headingTxtView?.text = info.appName ?: ""
                        // The description is set only when it is non-empty; otherwise the layout's
                        // existing text remains.
                        if(info.appDetail != null && !TextUtils.isEmpty(info.appDetail)) {
                            descTxtView?.text = info.appDetail ?: ""
                        }


                        // Unlike the image tap, this tap tries the launch first and logs the click
                        // afterwards.
                        fullLinear?.setOnClickListener {
                            try {
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(appInfoData?.appUrl ?: "")
                                )
                                startActivity(intent)
                            }catch (_:Exception){
                            }
                            EventTracker.logEvent(this@BaseParentActivityHiderx, "CP_BannerAd_clicked",
                                "APP_NAME", appInfoData?.appName ?: "")
                        }
                    }

                }

                placementId = if (placementId.isNullOrEmpty()) {
                    AdConfig.getDefaultPlacementId()
                } else {
                    placementId
                }
                // The banner from an earlier call is destroyed before a new one replaces it in the
                // field.
                adView?.destroy()
                adView = loadAdBannerAd(this@BaseParentActivityHiderx,
                    adUnitId = placementId ?: ""
                    , adSize = adSize,
                    onResult = { adLoadResult ->
                        adLoadResult?.let {
                            val delay = RemoteConfigUtils.getHomeAdDisplayTime(this@BaseParentActivityHiderx)
                            // Delays under 100 are treated as 0, so 50 shows the banner
                            // immediately, while 1500 waits 1500 ms.
                            val hideDelay = if (delay < 100) 0L else delay
                            // The !! throws if the callback runs on a thread that has no Looper.
                            Handler(Looper.myLooper()!!).postDelayed({
                                adContainer?.visibility = View.VISIBLE
                                placeholderView?.visibility = View.GONE
                            }, hideDelay)
                        }
                    }
                )

                // Clearing the container first keeps only the newest banner inside it.
                adContainer?.removeAllViews()
                adContainer?.addView(adView)
            } catch (_: Exception) {
                // Any failure above hides the slot but leaves the placeholder in whatever state it
                // was in.
                adContainer?.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so it takes effect before the framework's own creation
        // steps.
        ThemeUtils.prepareContext(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // All four steps share one runCatching block: if adView.destroy throws, the controller is
        // not destroyed and the fields are not cleared, but super.onDestroy still runs.
        runCatching {
           adView?.destroy()
            adSwapController?.destroy()
            adView = null
            adSwapController = null
        }
        super.onDestroy()
    }
}
