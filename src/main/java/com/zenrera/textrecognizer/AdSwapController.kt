/*
 * Fills one container with an ad: a cached native ad is shown at once, a fresh native ad is then
 * requested and shown over it, and a banner loads in parallel and replaces whatever native view is
 * there once it arrives. loadAndShowInto starts this sequence, and destroy ends it. The flags
 * isDestroyed and isShowBanner gate the late callbacks, so a result that arrives after destroy, or
 * a native result that arrives after the banner swap, changes nothing on screen.
 */
package com.zenrera.textrecognizer

import com.google.android.libraries.ads.mobile.sdk.banner.AdView as BannerAdView
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.next.gen.sdk.getInlineAdaptiveSize
import com.next.gen.sdk.loadAdBannerAd
import com.next.gen.sdk.loadNativeAd
import com.next.gen.sdk.runOnUiThreadSafe
import kotlinx.coroutines.launch

/**
 * screenType is passed to the banner loader as its ad size. Both ad unit ids default to the ones
 * held by NativeAdCacheText.instance.
 */
class AdSwapController(
    private val context: ComponentActivity,
    private val nativeAdUnitId: String = NativeAdCacheText.instance.nativeIdAd,
    private val bannerAdUnitId: String = NativeAdCacheText.instance.bannerIdAd,
    val screenType: Int
) {

    private var container: ViewGroup? = null
    private var nativeAd: NativeAd? = null
    private var bannerView: BannerAdView? = null
    private var isDestroyed = false
    /**
     * Becomes true once the banner is placed. From then on, showNative and the native load
     * callback leave the container alone.
     */
    private var isShowBanner = false

    /**
     * Every asset view is assigned before registerNativeAd. A missing body, call to action or icon
     * hides its view rather than leaving it empty.
     */
    private fun bindNative(adView: NativeAdView, nativeAd: NativeAd) {
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.headlineView = adView.findViewById(R.id.native_ad_title)
        adView.adChoicesView = adView.findViewById(R.id.native_ad_choices)
        adView.bodyView = adView.findViewById(R.id.native_ad_body)
        adView.callToActionView = adView.findViewById(R.id.native_ad_call_to_action)
        adView.findViewById<TextView>(R.id.tv_native_ad_action).text = nativeAd.callToAction

        (adView.headlineView as? TextView)?.apply { text = nativeAd.headline ?: "" }

        if (nativeAd.body != null) {
            (adView.bodyView as? TextView)?.apply { text = nativeAd.body; visibility = View.VISIBLE }
        } else {
            adView.bodyView?.visibility = View.GONE
        }

        if (nativeAd.callToAction != null) {
            (adView.callToActionView as? TextView)?.apply { text = nativeAd.callToAction; visibility = View.VISIBLE }
        } else {
            adView.callToActionView?.visibility = View.GONE
        }

        (adView.iconView as? ImageView)?.apply {
            nativeAd.icon?.let { icon ->
                setImageDrawable(icon.drawable)
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }

        adView.registerNativeAd(nativeAd, null)
    }

    private fun loadAndShowNativeFirst(){
        context.lifecycleScope.launch {
            // isAlreadyLoading lives in the companion object, so only one native request runs at a
            // time across all controllers. It is cleared on both success and failure.
            if (isAlreadyLoading){
                return@launch
            }
            isAlreadyLoading = true
            loadNativeAd(nativeAdUnitId, onNativeAdLoaded = { nativeAds ->
                context.runOnUiThreadSafe {
                    isAlreadyLoading = false
                    // Publishing and caching happen before either check below, so listeners get
                    // the fresh ad even when this controller does not show it.
                    TextRecAppEventsBus.publish(TextRecAppEvents.RefreshNativeAd(nativeAds))
                    NativeAdCacheText.instance.setNativeAd(nativeAds)
                    // A controller destroyed while loading leaves the new ad in the cache instead of
                    // showing it.
                    if (isDestroyed) {
                        return@runOnUiThreadSafe
                    }
                    if (isShowBanner) return@runOnUiThreadSafe
                    // The previous ad is destroyed only when the new one actually replaces it on
                    // screen.
                    nativeAd?.destroy()
                    nativeAd = nativeAds
                    showNative(nativeAds)
                }
            }, onAdFailedToLoad = {
                isAlreadyLoading = false
            })
        }
    }

    // Once the banner has loaded, it replaces the native ad in the container.
    private fun loadBannerInBackground() {
        // Any earlier banner is destroyed before a new request, so a repeated loadAndShowInto does
        // not keep two banners alive.
        bannerView?.destroy()
        context.lifecycleScope.launch {
            bannerView = loadAdBannerAd(
                activity = context,
                adUnitId = bannerAdUnitId,
                adSize = screenType,
                onResult = { result ->
                    if (result != null && !isDestroyed) {
                        swapToBanner()
                    }
                }
            )
        }
    }

    private fun showNative(nativeAds: NativeAd) {
        runCatching {
            // Because runCatching is inline, this plain return leaves showNative itself. Both
            // exits skip inflation.
            val container = container ?: return
            if (isShowBanner) return@runCatching
            container?.setBackgroundColor(Color.WHITE)
            val nativeAdView = LayoutInflater.from(container.context)
                .inflate(R.layout.ad_native_small_text, container, false) as NativeAdView
            bindNative(nativeAdView, nativeAds)
            runCatching {
                val llChild = nativeAdView.findViewById<LinearLayout>(R.id.ll_child)
                (llChild.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    // The inline adaptive height is in dp, so it is converted to pixels for the
                    // child layout.
                    this.height = dpToPx(context, getInlineAdaptiveSize(context).height)
                }
                llChild.layoutParams = llChild.layoutParams as? FrameLayout.LayoutParams
            }
            container.apply {
                // Clearing first keeps a single ad view in the container when a cached ad was
                // shown before the fresh one.
                removeAllViews()
                addView(nativeAdView)
            }
        }
    }

    private fun swapToBanner() {
        runCatching {
            val container = container ?: return
            val bannerView = bannerView ?: return
            if (isDestroyed) return@runCatching
            container.apply {
                removeAllViews()
                addView(bannerView)
            }
            isShowBanner = true
        }
    }

    fun destroy() {
        isDestroyed = true
        // The ad held in the cache is kept alive so that the next loadAndShowInto can show it
        // again.
        if (nativeAd !== NativeAdCacheText.instance.mNativeAd) nativeAd?.destroy()
        bannerView?.destroy()
        container?.removeAllViews()
        container = null
    }

    /**
     * The result is truncated, not rounded: 50 dp at density 2.75 gives 137.5, returned as 137.
     * Without a context, the dp value comes back unchanged.
     */
    fun dpToPx(context: Context?, dpValue: Int): Int{
        if (context != null){
            val density = context.resources.displayMetrics.density
            return (dpValue * density).toInt()
        }
        return dpValue
    }

    /**
     * Resetting both flags lets a destroyed controller be reused on a new container. The cached ad
     * appears first, and then the native and banner requests run independently.
     */
    fun loadAndShowInto(targetContainer: ViewGroup) {
        container = targetContainer
        isDestroyed = false
        isShowBanner = false
        nativeAd = NativeAdCacheText.instance.mNativeAd
        nativeAd?.let { showNative(it) }
        loadAndShowNativeFirst()
        loadBannerInBackground()
    }

    companion object{
        var isAlreadyLoading = false
    }
}
