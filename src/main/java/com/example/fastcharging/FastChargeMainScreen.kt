/*
 * Runs a fast-charge screen that shows the battery level, performs a one-shot optimize pass and
 * fills a banner slot with either a cross-promotion card or an ad banner. onCreate reads the
 * sticky battery broadcast, starts the progress animation, starts loadBannerAd and wires the back
 * and optimize buttons. The optimize pass needs write-settings permission: it animates four items
 * away and changes brightness, Wi-Fi and rotation settings, and after 1600 ms the button turns to
 * Done. The banner path shows the cross-promotion card first, then swaps to the ad view once its
 * load result arrives and the configured delay has passed.
 */
package com.example.fastcharging

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.core.AdConfig
import app.core.AnalyticsLogger
import ads.banner.AdLoadResult
import com.google.android.libraries.ads.mobile.sdk.banner.AdView as BannerAdView
import com.example.fastcharging.databinding.FastChargeBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.resources.RemoteConfigUtils
import com.example.resources.RoundCornerImageView
import com.example.resources.ThemeUtils
import com.next.gen.sdk.loadAdBannerAd
import com.ixrovel.crosspromotion.RetrofitUtils
import com.ixrovel.crosspromotion.retrofit.AppDataResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FastChargeMainScreen : AppCompatActivity() {
    /**
     * Set true by the first optimize press and never cleared in this class, so every later press
     * of the button leaves the screen instead.
     */
    private var isOptimizing = false
    /**
     * Held so the previous banner can be destroyed before a new one replaces it.
     */
    private var bannerAd: BannerAdView? = null
    private var adSlotId: String? = null
    /**
     * Filled by loadBannerAd from RetrofitUtils.getAppItem, possibly with null; both
     * cross-promotion click handlers read it.
     */
    var appInfoData: AppDataResponse.AppInfoData? = null

    val binding by lazy { FastChargeBinding.inflate(layoutInflater) }
    /**
     * Runs 2000 ms after onCreate: it stops the progress animation started there and makes the
     * optimize button pressable with its normal background.
     */
    private fun resetOptimizeButton() {
        binding.batteryProgress.stopAnimation()
        binding.optimizeButton.isEnabled = true
        binding.optimizeButton.isClickable = true
        binding.optimizeButton.setBackgroundResource(R.drawable.optimize_button_background)
    }


    private fun onBackClicked(view: View) {
        onBackPressed()
    }


    /**
     * Without write-settings permission (canWrite false) a press does nothing, since the
     * Settings.System.putInt calls below need that permission. A press made once the pass has run
     * takes the else branch and goes back.
     */
    private fun onOptimizeClicked(view: View) {
        if (Settings.System.canWrite(this)) {

            if (!isOptimizing) {
                isOptimizing = true
                binding.optimizeButton.text = "Optimizing..."
                binding.optimizeButton.isEnabled = false
                binding.optimizeButton.isClickable = false

                var leakedActivity = SharedStateHolder.getInstance().cache


// ====== UI animations ======
                binding.firstOptimizeItem.animate()
                    .translationX(binding.firstOptimizeItem.height.toFloat())
                    .alpha(0f)
                    .setDuration(400)
                    .setListener(object : AnimatorListenerAdapter() {
                        // Marking the faded item INVISIBLE stops it taking touches, which alpha 0
                        // alone would not.
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding.firstOptimizeItem.visibility = View.INVISIBLE
                        }
                    })

                binding.secondOptimizeItem.animate()
                    .translationX(binding.secondOptimizeItem.height.toFloat())
                    .alpha(0f)
                    .setDuration(800)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)

                            binding.secondOptimizeItem.visibility = View.INVISIBLE
                        }
                    })

                binding.thirdOptimizeItem.animate()
                    .translationX(binding.thirdOptimizeItem.height.toFloat())
                    .alpha(0f)
                    .setDuration(1200)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)

                            binding.thirdOptimizeItem.visibility = View.INVISIBLE
                        }
                    })

                // Durations step by 400 ms (400, 800, 1200, 1600), so the items leave one after
                // another and the last one ends at 1600 ms.
                binding.fourthOptimizeItem.animate()
                    .translationX(binding.fourthOptimizeItem.height.toFloat())
                    .alpha(0f)
                    .setDuration(1600)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)

                            binding.fourthOptimizeItem.visibility = View.INVISIBLE
                        }
                    })

                // The 1600 ms delay matches the longest item animation, so Done appears as the
                // fourth item finishes.
                Handler(Looper.getMainLooper()).postDelayed({
                    showOptimizeDone()
                }, 1600)


                // Dim screen brightness
                Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 20)

                // Disable Wi-Fi
                val wifi = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                wifi.isWifiEnabled = false
                BluetoothAdapter.getDefaultAdapter()?.isEnabled

                // Lock orientation to portrait and turn off auto-rotation
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                // Writing 0 turns off auto-rotate for the whole device, while requestedOrientation
                // above affects only this activity.
                Settings.System.putInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)

                // Request garbage collection
                System.runFinalization()
                Runtime.getRuntime().gc()
                System.gc()
                // Keeps the reference alive until the callback runs
                Handler(Looper.getMainLooper()).postDelayed({
                    leakedActivity
                }, 2000)
            } else {
                onBackPressed()
            }
        }
    }

    /**
     * Re-enables the button as Done. Because isOptimizing stays true, its next press goes to
     * onBackPressed.
     */
    private fun showOptimizeDone() {
        binding.doneView.visibility = View.VISIBLE
        binding.optimizeButton.text = "Done"
        binding.optimizeButton.isEnabled = true
        binding.optimizeButton.isClickable = true
    }

    /**
     * Logs the click before opening the app link, while onAdOpenClickedThenTrack opens first and
     * logs afterwards.
     */
    private fun onAdInfoClickedTrackThenOpen(view: View) {
        val name = appInfoData?.appName ?: ""
        AnalyticsLogger.logEvent(this, "CP_BannerAd_clicked", "APP_NAME", name)
        val openAppIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appInfoData!!.appUrl))
        startActivity(openAppIntent)
    }

    /**
     * Used by the app info layout, which is visible when there is no banner image or after the
     * banner image fails to load.
     */
    private fun onAdOpenClickedThenTrack(view: View) {
        val openAppIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appInfoData?.appUrl ?: ""))
        startActivity(openAppIntent)
        val name = appInfoData?.appName ?: ""
        AnalyticsLogger.logEvent(this, "CP_BannerAd_clicked", "APP_NAME", name)
    }

    /**
     * Attaches the context returned by ThemeUtils.wrapContextWithLocale, so every resource lookup
     * of this activity goes through the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ThemeUtils.wrapContextWithLocale(newBase))
    }

    /**
     * spaceToAddInDp is passed straight to loadAdBannerAd. When remote config turns ads off, the
     * whole ad container is hidden. Otherwise a cross-promotion item, if one is returned, is shown
     * at once in place of the ad banner, and a new ad banner is requested in either case.
     */
    fun loadBannerAd(spaceToAddInDp: Int) {
        lifecycleScope.launch {
            var isAdEnabled = withContext(Dispatchers.Main) {
                RemoteConfigUtils.isAdsConfigEnabled(this@FastChargeMainScreen)
            }
            if (isAdEnabled) {
                val cObj = RetrofitUtils.getAppItem()
                // Stored even when null, so the click handlers always see the result of the latest
                // load.
                appInfoData = cObj
                cObj?.let { item ->
                    binding.bannerAdContainer.visibility = View.GONE
                    binding.crossPromoBanner.root.visibility = View.VISIBLE
                    AnalyticsLogger.logEvent(this@FastChargeMainScreen, "CP_BannerAd_shown", "coming_from", "clean_master")

                    // A banner URL makes the full-width image the card, hiding the icon-and-name
                    // layout; without one the card is the app info layout.
                    if (!item.appBannerUrl.isNullOrEmpty()) {
                        binding.crossPromoBanner.bannerImage.visibility = View.VISIBLE
                        binding.crossPromoBanner.appInfoLayout.visibility = View.GONE
                        Glide.with(this@FastChargeMainScreen).asBitmap().load(item.appBannerUrl).thumbnail(0.10f).into(object :
                            CustomTarget<Bitmap>(){
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                binding.crossPromoBanner.bannerImage.setImageBitmap(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }

                            // If the banner image fails to load, the card falls back to the app
                            // info layout, which is filled in below.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                binding.crossPromoBanner.bannerImage.visibility = View.GONE
                                binding.crossPromoBanner.appInfoLayout.visibility = View.VISIBLE
                            }

                        })
                        binding.crossPromoBanner.bannerImage.setOnClickListener { onAdInfoClickedTrackThenOpen(it) }
                    }
                    // The icon, name and detail are filled in on both paths, because the info
                    // layout can reappear after a failed banner load.
                    Glide.with(binding.crossPromoBanner.appIcon).load(item.iconUrl).placeholder(com.ixrovel.crosspromotion.R.drawable.iconRes).thumbnail(0.10f).into(binding.crossPromoBanner.appIcon)
                    try {
                        // The catch also covers the cast, so a button background that is not a
                        // GradientDrawable is left unchanged.
                        if (!item.buttonColor.isNullOrEmpty()) (binding.crossPromoBanner.actionButton.background as GradientDrawable).setColor(
                            Color.parseColor(item.buttonColor)
                        )
                    } catch (e: Exception) {
                        // Invalid color values are ignored
                    }
                    // backgroundColor is a slash-separated list, so "#112233/#445566" gives two
                    // colors and a left-to-right linear gradient. A color that fails to parse
                    // makes return@let drop the whole background, and a single color is parsed but
                    // not applied.
                    item.backgroundColor?.let { colorIt ->
                        val colors = colorIt.split("/")
                        if (colors.isNotEmpty()) {
                            val colorIntArray = IntArray(colors.size)
                            for (i in colors.indices) {
                                colorIntArray[i] = try { Color.parseColor(colors[i]) } catch (e: Exception) { return@let }
                            }
                            // Apply gradient if there are multiple colors
                            if (colors.size >= 2) {
                                val drawable = GradientDrawable(
                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                    colorIntArray
                                )
                                drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                                // The lookup result is nullable, so a layout without
                                // banner_background skips the gradient.
                                val imageView = findViewById<RoundCornerImageView?>(R.id.banner_background)
                                imageView?.setImageDrawable(drawable)
                            }

                        }
                    }
                    binding.crossPromoBanner.appNameText.text = item.appName ?: ""
                    // The detail text is replaced only when non-empty; otherwise the layout's
                    // existing text stays.
                    if (!item.appDetail.isNullOrEmpty()) binding.crossPromoBanner.appDetailText.text = item.appDetail ?: ""
                    binding.crossPromoBanner.appInfoLayout.setOnClickListener { onAdOpenClickedThenTrack(it) }
                }

                // Create and add banner ad, falling back to the default ad unit id
                adSlotId = if (TextUtils.isEmpty(adSlotId)) AdConfig.getAdMobBanner() else adSlotId
                // An empty or null slot id falls back to the default banner id from AdConfig.
                // Releases the previous banner so repeated load calls keep only one.
                bannerAd?.destroy()
                // The load result comes back through the callback to onNativeAdLoaded. The view is
                // added to the container right away, and when a cross-promotion card was shown,
                // the container stays GONE until showBannerContainer runs.
                bannerAd = loadAdBannerAd(this@FastChargeMainScreen, adSlotId ?: "", spaceToAddInDp) { adLoadResult ->
                    onNativeAdLoaded(adLoadResult)
                }
                binding.bannerAdContainer.removeAllViews()
                binding.bannerAdContainer.addView(bannerAd)
            } else {
                // With ads turned off, neither the cross-promotion card nor the ad banner is
                // shown.
                binding.adContainer.visibility = View.GONE
            }
        }

    }

    /**
     * Shows the banner container after the configured display delay.
     */
    private fun onNativeAdLoaded(ad: AdLoadResult?) {
        // A null result means no ad, so the cross-promotion card, if any, stays in place.
        if (ad != null) {
            var duration: Long = RemoteConfigUtils.getHomeAdDisplayTime(this)
            // Delays under 100 ms are treated as none: 50 becomes 0, while 300 waits 300 ms.
            if (duration < 100) duration = 0
            Handler(Looper.myLooper()!!).postDelayed({ showBannerContainer() }, duration)
        }
    }

    /**
     * Swaps the visible slot from the cross-promotion card to the loaded ad banner.
     */
    private fun showBannerContainer() {
        binding.bannerAdContainer.visibility = View.VISIBLE
        binding.crossPromoBanner.root.visibility = View.GONE

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeUtils.prepareContext(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.batteryProgress.startAnimation()
        // Runs in lifecycleScope, so the banner load is cancelled together with the activity.
        loadBannerAd(10)

        // Keeps the optimize button in its initial state for two seconds while the battery
        // animation plays.
        Handler(Looper.getMainLooper()).postDelayed({
            resetOptimizeButton()
        }, 2000)
        // Passing a null receiver just returns the last sticky ACTION_BATTERY_CHANGED intent,
        // without registering for updates.
        val batteryStatus = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val batteryPct = batteryStatus?.let { intent ->
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // The level is turned into a percentage of the scale, e.g. level 45 with scale 100
            // gives 45.0.
            level * 100 / scale.toFloat()
        }
        // The whole percentage is multiplied by 10, so 45 percent sets progress 450, and a missing
        // battery intent sets 0.
        binding.batteryProgress.setProgress((batteryPct?.toInt() ?: 0) * 10)
        binding.batteryPercentText.setText("${batteryPct?.toInt()}%")

        // The click handlers are wired last, after the battery values have been set.
        binding.backButton.setOnClickListener { onBackClicked(it) }
        binding.optimizeButton.setOnClickListener { onOptimizeClicked(it) }
    }
}
