/*
 * A base activity that every screen of the video downloader can extend. It sets a locale-wrapped
 * context and prepares the theme before creation. loadBannerAd fills the home-screen ad area from
 * a lifecycle coroutine. It first reads remote config, then either hands the banner holder to an
 * AdSwapController, or shows a cross-promotion card and requests a banner that replaces the card
 * once it loads. onDestroy releases the banner view and controller that loadBannerAd stored in
 * shared fields.
 */
package com.velvatra.videodownloader

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.google.android.libraries.ads.mobile.sdk.banner.AdView as BannerAdView

import app.core.AdConfig
import app.core.AnalyticsLogger

import app.ui.hide
import app.ui.show

import com.bumptech.glide.Glide

import com.example.resources.AdSwapController
import com.example.resources.NativeAdManager
import com.example.resources.RemoteConfigUtils
import com.example.resources.RoundCornerImageView
import com.example.resources.ThemeUtils

import com.next.gen.sdk.loadAdBannerAd
import com.next.gen.sdk.loadRectangleBannerAd

import com.ixrovel.crosspromotion.RetrofitUtils
import com.ixrovel.crosspromotion.retrofit.AppDataResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

 open class BaseParentActivityVideoDownloader : AppCompatActivity() {
     /**
      * Only toggles the container's visibility; nothing already loaded is cancelled or reloaded,
      * so resumeAndShowAd brings back whatever was there.
      */
     fun hideAd() {
         adContainerHomescreen.hide()
     }

     fun resumeAndShowAd() {
         adContainerHomescreen.show()
     }

     /**
      * Kept so onDestroy can release it; each banner request through loadBannerAd replaces it.
      */
     private var mAdView: BannerAdView? = null
     var adSwapController: AdSwapController? = null
     /**
      * Filled from AdConfig.BANNER_AD_IDS the first time loadBannerAd finds it null or empty, then
      * reused on later calls.
      */
     private var adUnitId : String? = null
     /**
      * Must be set before loadBannerAd runs; true selects the medium-rectangle loader, false the
      * standard banner sized by screenType.
      */
     var isShowMediumRectangle = false
     /**
      * Resolved on first access and cached, so it should only be read after a layout containing
      * this id has been set.
      */
     val adContainerHomescreen: View by lazy { findViewById<View>(R.id.ad_container_homescreen) }
     /**
      * Set to true only by a loaded-ad callback and never reset in this class.
      */
     var bannerAdLoaded = false
     /**
      * Replaced on each pass through the cross-promotion path; the click listeners read it at
      * click time, not at setup time.
      */
     var appInfoData: AppDataResponse.AppInfoData? = null


     override fun attachBaseContext(newBase: Context) {
         // The base context is wrapped before super sees it, so resources resolved through this
         // activity use the wrapped locale.
         super.attachBaseContext(ThemeUtils.wrapContextWithLocale(newBase))
     }

     /**
      * All views are looked up up front as nullable and touched with safe calls, so a layout
      * without some of them still works (the button background cast is the exception). screenType
      * reaches AdSwapController as adSize and the standard banner loader, but not the rectangle
      * loader.
      */
     fun loadBannerAd(screenType: Int) {
         val bannerAdHolder = findViewById<ViewGroup>(R.id.banner_ad_holder)
         val homeAdHolder = findViewById<View>(R.id.home_ad_holder)
         val bannerImage = findViewById<ImageView>(R.id.banner_image)
         val withoutBannerView  = findViewById<View>(R.id.without_banner_view)
         val icon = findViewById<ImageView>(R.id.icon)
         val appDetail = findViewById<TextView>(R.id.app_detail)
         val appName = findViewById<TextView>(R.id.app_name)
         val button = findViewById<TextView>(R.id.button)

         // The coroutine is tied to the activity lifecycle, and view work resumes on the main
         // thread after the IO read.
         lifecycleScope.launch {
             try {

                 val isAdsEnabled = withContext(Dispatchers.IO) {
                     RemoteConfigUtils.isAdsConfigEnabled(this@BaseParentActivityVideoDownloader)
                 }
                 // With ads disabled nothing is changed, so the container keeps whatever
                 // visibility the layout gave it.
                 if (!isAdsEnabled) {
                     return@launch
                 }


                 // When native ads are enabled, the controller takes over the banner holder and
                 // the method stops, so neither the cross-promotion card nor a banner is
                 // requested.
                 if (NativeAdManager.getInstance().isEnabled()) {
                     adSwapController = AdSwapController(
                         activity = this@BaseParentActivityVideoDownloader,
                         adSize = screenType
                     ).apply {
                         bannerAdHolder?.let { holder -> showIn(holder) }
                     }
                     return@launch // early return
                 }

                 // A null result skips the whole card setup, but a banner is still requested
                 // below.
                 appInfoData = RetrofitUtils.getAppItem()
                 if (appInfoData != null) {
                     // The card is shown in the home holder while the banner holder stays hidden
                     // until a banner actually loads.
                     bannerAdHolder?.visibility = View.GONE
                     homeAdHolder?.visibility = View.VISIBLE
                     AnalyticsLogger.logEvent(
                         this@BaseParentActivityVideoDownloader,
                         "CP_BannerAd_shown",
                         "coming_from",
                         "video_downloader"
                     )

                     appInfoData?.appBannerUrl?.let { bannerUrl ->
                         if (!TextUtils.isEmpty(appInfoData?.appBannerUrl)) {
                             bannerImage?.visibility = View.VISIBLE
                             withoutBannerView?.visibility = View.GONE
                             // A 0.1 thumbnail means Glide first shows a version at a tenth of the
                             // size while the full image loads. If loading fails, the plain card
                             // layout is swapped back in.
                             Glide.with(this@BaseParentActivityVideoDownloader)
                                 .asBitmap()
                                 .load(appInfoData?.appBannerUrl)
                                 .thumbnail(0.1f)
                                 .into(object : CustomTarget<Bitmap>() {
                                     override fun onResourceReady(
                                         resource: Bitmap,
                                         transition: Transition<in Bitmap>?
                                     ) {
                                         bannerImage?.setImageBitmap(resource)
                                     }

                                     override fun onLoadCleared(placeholder: Drawable?) {

                                     }

                                     override fun onLoadFailed(errorDrawable: Drawable?) {
                                         super.onLoadFailed(errorDrawable)
                                         bannerImage?.visibility = View.GONE
                                         withoutBannerView?.visibility = View.VISIBLE
                                     }
                                 })
                             // Opens appUrl with ACTION_VIEW so the system picks a handler, after
                             // logging the click with the app name.
                             bannerImage?.setOnClickListener {
                                 AnalyticsLogger.logEvent(
                                     this@BaseParentActivityVideoDownloader,
                                     "CP_BannerAd_clicked",
                                     "APP_NAME",
                                     appInfoData?.appName ?: ""
                                 )
                                 startActivity(
                                     Intent(
                                         Intent.ACTION_VIEW, Uri.parse(
                                             appInfoData!!.appUrl
                                         )
                                     )
                                 )
                             }
                         }
                     }
                     // While the icon loads, the library's placeholder drawable is shown.
                     icon?.let {
                         Glide.with(it).load(appInfoData?.iconUrl)
                             .placeholder(com.ixrovel.crosspromotion.R.drawable.iconRes)
                             .thumbnail(0.1f)
                             .into(it)
                     }
                     // The button background must be a GradientDrawable, else the cast throws and
                     // the outer catch hides the whole ad container. A buttonColor that does not
                     // parse leaves the button's colour.
                     val bgShape = button?.background as GradientDrawable
                     // A missing or malformed buttonColor throws inside runCatching and is
                     // dropped, so setColor only runs on a valid colour.
                     runCatching { Color.parseColor(appInfoData?.buttonColor) }.onSuccess { bgShape.setColor(it) }
                     // The value is split on "/" into left-to-right gradient stops. For example,
                     // "#112233/#445566" gives two stops. If any part fails to parse, the whole
                     // background is abandoned through return@let, and a single colour parses but
                     // is not applied because a gradient needs at least two stops.
                     appInfoData?.backgroundColor?.let { colorS ->
                         val colorArray = colorS.split("/")
                         if (colorArray.isNotEmpty()) {
                             val coloriee: IntArray = IntArray(colorArray.size)
                             for (i in colorArray.indices) {
                                 coloriee[i] = runCatching { Color.parseColor(colorArray[i]) }.getOrElse { return@let }
                             }
                             if (colorArray.size >= 2) {
                                 val gd = GradientDrawable(
                                     GradientDrawable.Orientation.LEFT_RIGHT,
                                     coloriee
                                 )
                                 gd.gradientType = GradientDrawable.LINEAR_GRADIENT
                                 findViewById<RoundCornerImageView>(R.id.cp_ad_layout_background)?.setImageDrawable(
                                     gd
                                 )

                             }
                         }
                     }
                     // Falls back to an empty name so old text from the layout is cleared.
                     appName?.text = (appInfoData?.appName ?: "")
                     appInfoData?.appDetail?.let {
                         if (!TextUtils.isEmpty(appInfoData?.appDetail)) {
                             appDetail?.text = (appInfoData?.appDetail ?: "")
                         }
                     }

                     // A null appUrl becomes an empty Uri. Any exception from startActivity is
                     // swallowed, so the click is logged either way.
                     withoutBannerView?.setOnClickListener {
                         try {
                             startActivity(
                                 Intent(
                                     Intent.ACTION_VIEW,
                                     Uri.parse(appInfoData?.appUrl ?: "")
                                 )
                             )
                         } catch (ex: Exception) {
                         }
                         AnalyticsLogger.logEvent(
                             this@BaseParentActivityVideoDownloader,
                             "CP_BannerAd_clicked",
                             "APP_NAME",
                             appInfoData?.appName ?: ""
                         )

                     }
                 }

                 if (TextUtils.isEmpty(adUnitId))
                     adUnitId = AdConfig.BANNER_AD_IDS

                 // In both branches the ad view is created and attached to the holder right away.
                 // removeAllViews first drops any earlier ad or controller content, while the
                 // holder's visibility waits for the load callback.
                 if (isShowMediumRectangle) {
                     mAdView = loadRectangleBannerAd(
                         adUnitID = adUnitId ?: "",
                     ) { ad ->
                         ad?.let {
                             // Only a non-null ad swaps the banner in for the card; a null ad
                             // leaves the card or the empty holder as it was.
                             bannerAdLoaded = true
                             bannerAdHolder?.visibility = View.VISIBLE
                             homeAdHolder?.visibility = View.GONE
                         }
                     }
                     bannerAdHolder?.removeAllViews()
                     bannerAdHolder?.addView(mAdView)
                 } else {
                     mAdView = loadAdBannerAd(
                         adUnitId = adUnitId ?: "",
                         screenType = screenType
                     ) { ad ->
                         ad?.let {
                             bannerAdLoaded = true
                             bannerAdHolder?.visibility = View.VISIBLE
                             homeAdHolder?.visibility = View.GONE
                         }
                     }

                     bannerAdHolder?.removeAllViews()
                     bannerAdHolder?.addView(mAdView)
                 }

             } catch (error: Exception) {
                 // Any failure in the sequence hides the entire ad area, both the card and the
                 // banner holder. Coroutine cancellation is also an Exception, so it reaches here
                 // too.
                 adContainerHomescreen.visibility = View.GONE
             }
         }
     }


     override fun onCreate(savedInstanceState: Bundle?) {
         // Runs before super.onCreate, so its setup is in place before the base activity creates
         // its window and views.
         ThemeUtils.prepareContext(this@BaseParentActivityVideoDownloader)
         super.onCreate(savedInstanceState)
     }

     override fun onDestroy() {
         // Both ad objects are destroyed, then cleared so their references do not outlive the
         // activity, before the platform teardown in super.
         mAdView?.destroy()
         adSwapController?.destroy()
         mAdView = null
         adSwapController = null
         super.onDestroy()
     }
 }
