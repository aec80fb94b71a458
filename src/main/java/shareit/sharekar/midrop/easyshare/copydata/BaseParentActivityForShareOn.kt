/*
 * Base activity for share-on screens that fills one slot with an ad or with a cross-promotion card
 * for another app. A subclass calls loadBannerAd once its layout, holding the expected view ids,
 * is set. The method checks remote config off the main thread. It then either gives the ad
 * container to an AdSwapController, or shows a promoted app from RetrofitUtils while a banner ad
 * loads. Once the banner is ready, and after a configured delay, the ad container replaces the
 * promotion container. The activity also wraps its context with a locale and frees the banner and
 * swap controller in onDestroy.
 */
package shareit.sharekar.midrop.easyshare.copydata

import analytics.AnalyticsLogger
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
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.EventTracker

/**
 * Abstract, so it only runs through a subclass that provides the layout ids used by loadBannerAd.
 */
open abstract class BaseParentActivityForShareOn : AppCompatActivity() {

    /**
     * Banner returned by loadAdBannerAd; kept so onDestroy can destroy it.
     */
    private var bannerView: AdView? = null
    var adSwapController: AdSwapController? = null
    /**
     * Starts as an empty string, so the first call to loadBannerAd stores its unit id here and
     * later calls leave it as it is.
     */
    private var source: String? = ""
    /**
     * Set only from the banner callback, once a non-null BannerAd arrives.
     */
    var bannerAdLoaded = false
    /**
     * Promoted app data; openAppStoreLink reads its url and name, so clicks do nothing useful
     * while it is null.
     */
    var appInfoData: AppDataResponse.AppInfoData? = null
    var adContainer: ViewGroup? = null
    var shareOnContainer: ViewGroup? = null

    /**
     * Each path runs in lifecycleScope, so the work is cancelled with the activity; any exception
     * inside ends in the catch that hides the ad container.
     */
    fun loadBannerAd(mBannerAdListUnitId: String?, style: Int) {

        adContainer = findViewById<ViewGroup>(R.id.banner_ad_container)
        shareOnContainer = findViewById<ViewGroup>(R.id.share_on_container)
        val ivBannerLarge = findViewById<ImageView>(R.id.iv_banner_large)
        val bannerLayout = findViewById<View>(R.id.banner_layout)
        val notificationIcon = findViewById<ImageView>(R.id.iv_app_icon)
        val notificationTitle = findViewById<TextView>(R.id.tv_app_name)
        val notificationDownload = findViewById<TextView>(R.id.tv_download)
        val notificationDescription = findViewById<TextView>(R.id.tv_app_detail)

        lifecycleScope.launch {
            try {
                // The remote config lookup runs on the IO dispatcher; if ads are off, the
                // container is hidden and nothing else loads.
                if (!withContext(Dispatchers.IO) {
                        RemoteConfigUtils.isAdsConfigEnabled(this@BaseParentActivityForShareOn)
                    }) {
                    adContainer?.visibility = View.GONE
                    return@launch
                }
                // With native ads on, the swap controller owns the container and no promo card or
                // banner is set up.
                if (NativeAdManager.getInstance().isEnabled()) {
                    val rowLayout = style
                    AdSwapController(
                        this@BaseParentActivityForShareOn,
                        adSize = rowLayout,
                    ).apply {
                        // The controller is stored so onDestroy can destroy it.
                        adContainer?.let { showIn(it) }
                        adSwapController = this
                    }
                    return@launch
                } else {
                    // If this returns null, the promo card is left untouched and only the banner
                    // below is loaded.
                    appInfoData = RetrofitUtils.getAppItem()
                    appInfoData?.let { appInfo ->

                        // Show container, hide ad
                        adContainer?.visibility = View.GONE
                        // The promo card shows first; the banner callback swaps it out later.
                        shareOnContainer?.visibility = View.VISIBLE
                        EventTracker.logEvent(
                            this@BaseParentActivityForShareOn,
                            "CP_BannerAd_shown",
                            "coming_from",
                            "shareon"
                        )

                        // Banner image
                        if (!TextUtils.isEmpty(appInfo.appBannerUrl)) {
                            // A banner url shows the large image in place of the compact layout;
                            // if the load fails, onLoadFailed switches back to the compact layout.
                            ivBannerLarge?.visibility = View.VISIBLE
                            bannerLayout?.visibility = View.GONE
                            Glide.with(this@BaseParentActivityForShareOn)
                                .asBitmap().load(appInfo.appBannerUrl)
                                .thumbnail(0.1f)
                                .into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(
                                        resource: Bitmap, transition: Transition<in Bitmap>?,
                                    ) {
                                        ivBannerLarge?.setImageBitmap(resource)
                                    }

                                    // No cleanup is done here, so the last bitmap stays on the
                                    // view.
                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        super.onLoadFailed(errorDrawable)
                                        ivBannerLarge?.visibility = View.GONE
                                        bannerLayout?.visibility = View.VISIBLE
                                    }
                                })
                            ivBannerLarge?.setOnClickListener {
                                openAppStoreLink()
                            }
                        }

                        // Icon
                        notificationIcon?.let { iv ->
                            Glide.with(iv)
                                .load(appInfo.iconUrl)
                                .placeholder(com.ixrovel.crosspromotion.R.drawable.ic_app_placeholder)
                                .thumbnail(0.1f)
                                .into(iv)
                        }

                        // Button background color
                        val gradientBg = notificationDownload?.background as GradientDrawable
                        // An unparsable button color leaves the drawable's current color in place.
                        runCatching { Color.parseColor(appInfo.buttonColor) }.onSuccess { gradientBg.setColor(it) }

                        // Gradient background
                        appInfo.backgroundColor?.let { bgColors ->
                            val colorHexParts = bgColors.split("/").toTypedArray()
                            val colors = IntArray(colorHexParts.size)
                            for (i in colorHexParts.indices) {
                                // One unparsable part abandons the whole gradient through
                                // return@let, so a partial gradient is never drawn.
                                colors[i] = runCatching { Color.parseColor(colorHexParts[i]) }.getOrElse { return@let }
                            }
                            if (colorHexParts.isNotEmpty()) {
                                // A single color sets no gradient, so the view keeps its existing
                                // image.
                                if (colorHexParts.size >= 2) {
                                    val gradientDrawable = GradientDrawable(
                                        GradientDrawable.Orientation.LEFT_RIGHT,
                                        colors
                                    )
                                    gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                                    findViewById<RoundCornerImageView>(R.id.iv_gradient_bg)?.setImageDrawable(
                                        gradientDrawable
                                    )
                                }
                            }
                        }

                        // Text
                        notificationTitle?.text = appInfo.appName.orEmpty()
                        // An empty detail keeps whatever text the layout already shows.
                        if (!TextUtils.isEmpty(appInfo.appDetail)) {
                            notificationDescription?.text = appInfo.appDetail.orEmpty()
                        }

                        bannerLayout?.apply {
                            setOnClickListener { openAppStoreLink() }
                        }
                    }
                }


                // Only the first unit id is kept; later calls with other ids do not overwrite it.
                if (TextUtils.isEmpty(source)) {
                    source = mBannerAdListUnitId
                }
                // This is reached in the promo path and also when getAppItem returns null; the
                // banner loads behind the promo card.
                bannerView = loadAdBannerAd(
                    adUnitId = mBannerAdListUnitId.orEmpty(),
                    screenType = style,
                    callback = { result: BannerAd? ->
                        if (result != null) {
                            // A null result changes nothing, so the promo card, or the hidden
                            // container, stays as it is.
                            bannerAdLoaded = true
                            // Delay switching UI
                            val delayBannerVisibility =
                                RemoteConfigUtils.getHomeAdDisplayTime(this@BaseParentActivityForShareOn)
                            // The swap is posted on the looper of the thread that runs the
                            // callback.
                            Handler(Looper.myLooper()!!).postDelayed({
                                adContainer?.visibility = View.VISIBLE
                                shareOnContainer?.visibility = View.GONE
                            }, delayBannerVisibility.takeIf { it >= 100 } ?: 0)
                        }
                    }
                )
                // Clears earlier content so only this banner sits in the container, which may
                // still be hidden until the callback runs.
                adContainer?.removeAllViews()
                adContainer?.addView(bannerView)
            } catch (_: Exception) {
                // On failure only the ad container is hidden; the promo container keeps whatever
                // visibility it already had.
                adContainer?.visibility = View.GONE
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The locale-wrapped context becomes the base for every resource lookup in this activity.
        val wrappedContext = ThemeUtils.wrapContextWithLocale(newBase)
        super.attachBaseContext(wrappedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called ahead of super.onCreate, so whatever it sets on this activity is in place before
        // the base onCreate runs.
        ThemeUtils.prepareContext(this)
        super.onCreate(savedInstanceState)
    }

    private fun openAppStoreLink() {
        try {
            // A null url becomes an empty string; if startActivity throws, the catch swallows it
            // and the click event is not logged.
            val uri = Uri.parse(appInfoData?.appUrl.orEmpty())
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            AnalyticsLogger.logEvent(
                this@BaseParentActivityForShareOn,
                "CP_BannerAd_clicked",
                "APP_NAME",
                appInfoData?.appName.orEmpty()
            )
        } catch (_: Exception) {
        }
    }

    override fun onDestroy() {
        // Both ad objects are released and cleared before super.onDestroy, so a destroyed view is
        // never reused.
        bannerView?.destroy()
        bannerView = null
        adSwapController?.destroy()
        adSwapController = null
        super.onDestroy()
    }

}
