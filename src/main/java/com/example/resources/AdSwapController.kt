/*
 * Fills a container with one ad slot. The native ad cached in NativeAdManager is shown at once, or
 * else a placeholder sized to the inline adaptive height, and then a fresh native load and a
 * banner load both start. A newly loaded native ad is cached in the manager and swapped into the
 * slot until a banner has been shown; after that the banner keeps the slot. The placeholder goes
 * only when the banner callback reports a null result and the native load has failed. destroy
 * marks the controller finished so late native results are dropped.
 */
package com.example.resources

import ads.banner.AdLoadResult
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
import com.zenrera.textrecognizer.NativeAdCacheText
import com.zenrera.textrecognizer.R as ResourceIds
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.next.gen.sdk.getInlineAdaptiveSize
import com.next.gen.sdk.runOnUiThreadSafe
import app.core.AdConfig
import kotlinx.coroutines.launch
import notesapp.NativeAdCacheNote

class AdSwapController(
    private val activity: ComponentActivity,
    private val nativeAdUnitId: String = NativeAdManager.getInstance().adUnitId,
    private val bannerAdUnitId: String = AdConfig.getBannerAdUnitId(),
    val adSize: Int
) {

    private var container: ViewGroup? = null
    private var nativeAd: NativeAd? = null
    private var bannerAd: BannerAdView? = null
    private var isBannerShown = false
    /**
     * Checked by the load callbacks so results arriving after destroy are not displayed.
     */
    private var isDestroyed = false
    private var placeholderView: View? = null
    /**
     * Both this and nativeLoadFailed must be true before tryRemovePlaceholder removes the
     * placeholder.
     */
    private var bannerLoadFinished = false
    private var nativeLoadFailed = false

    companion object {
        /**
         * Shared by all instances, so only one native load runs at a time across controllers; a
         * call made while one is pending just returns.
         */
        private var isNativeAdLoading = false
    }

    fun showIn(targetContainer: ViewGroup) {
        // Set ad unit IDs
        NativeAdCacheNote.getInstance().setBannerIdAd(AdConfig.getNoteBannerAdUnitId())
        NativeAdCacheText.getInstance().bannerIdAd = AdConfig.getTextBannerAdUnitId()
        NativeAdCacheNote.getInstance().setNativeIdAd(nativeAdUnitId)
        NativeAdCacheText.getInstance().nativeIdAd = nativeAdUnitId

        container = targetContainer
        isDestroyed = false
        isBannerShown = false

        // Reuses the manager's cached native ad for an immediate display; the placeholder is shown
        // only when there is none.
        nativeAd = NativeAdManager.getInstance().nativeAd
        nativeAd?.also {
            showNativeAd(it)
        }

        if (nativeAd == null) {
            showPlaceholder(targetContainer)
        }

        loadNativeAd()
        loadBannerInBackground()
    }

    private fun loadNativeAd() {
        if (isNativeAdLoading) return

        isNativeAdLoading = true
        com.zenrera.textrecognizer.AdSwapController.isAlreadyLoading = true
        NativeAdCacheNote.getInstance().setBannerIdAd(AdConfig.getNoteBannerAdUnitId())
        NativeAdCacheText.getInstance().bannerIdAd = AdConfig.getTextBannerAdUnitId()
        NativeAdCacheNote.getInstance().setNativeIdAd(nativeAdUnitId)
        NativeAdCacheText.getInstance().nativeIdAd = nativeAdUnitId

        com.next.gen.sdk.loadNativeAd(
            adUnitID = nativeAdUnitId,
            onNativeAdLoaded = { ad -> onNativeAdLoaded(ad) },
            onAdFailedToLoad = { onNativeAdFailed(it) }
        )
    }

    private fun loadBannerInBackground() {
        bannerAd?.destroy()

        activity.lifecycleScope.launch {
            bannerAd = com.next.gen.sdk.loadAdBannerAd(
                activity = activity,
                adUnitId = bannerAdUnitId,
                adSize = adSize,
                onResult = { onBannerLoaded(it) }
            )
        }
    }

    fun destroy() {
        isDestroyed = true
        // The ad still cached in the shared manager stays alive for the next controller.
        if (nativeAd !== NativeAdManager.getInstance().nativeAd) {
            nativeAd?.destroy()
        }
        bannerAd?.destroy()
        container?.removeAllViews()
        container = null
    }

    /**
     * Truncates dp times screen density, e.g. 50 dp at density 2.75 gives 137 px; without a
     * context the dp value is returned unchanged.
     */
    private fun dpToPx(context: Context?, dp: Int): Int {
        if (context != null) {
            val density = context.resources.displayMetrics.density
            return (dp * density).toInt()
        }
        return dp
    }

    private fun showPlaceholder(container: ViewGroup) {
        runCatching {
            // Skips when a placeholder exists or the container already holds a view, such as a
            // cached native ad shown just before.
            if (placeholderView != null || container.childCount > 0) return@runCatching

            val view = LayoutInflater.from(container.context)
                .inflate(com.next.gen.sdk.R.layout.firstLayoutResId, container, false)

            val sizeDp = getInlineAdaptiveSize(activity)
            val heightPx = dpToPx(activity, sizeDp.height)

            // A non-positive adaptive height leaves the layout's own height; any exception in this
            // block is caught and discarded.
            if (heightPx > 0) {
                val layoutParams = view.layoutParams
                layoutParams.height = heightPx
                view.layoutParams = layoutParams
            }

            container.addView(view)
            container.visibility = View.VISIBLE
            placeholderView = view
        }
    }

    private fun showNativeAd(ad: NativeAd) = runCatching {
        val container = container ?: return@runCatching
        // A banner has priority: once shown, native ads are not drawn over it.
        if (isBannerShown) return@runCatching

        container.setBackgroundColor(Color.WHITE)
        val adView = LayoutInflater.from(container.context)
            .inflate(ResourceIds.layout.ad_native_small_text, container, false) as NativeAdView

        populateNativeAdView(adView, ad)

        // ✅ Set dynamic height on ll_child
        adView.runCatching {
            findViewById<LinearLayout>(ResourceIds.id.ll_child)?.apply {
                layoutParams?.let {
                    // Only params from a FrameLayout parent get the adaptive height; reassigning
                    // layoutParams below applies the change.
                    if (it is FrameLayout.LayoutParams) {
                        it.height = dpToPx(activity, getInlineAdaptiveSize(activity).height)
                    }
                }
                layoutParams = layoutParams
            }
        }

        // Clearing the container also removes the placeholder or an earlier native view, so the
        // slot holds only this ad.
        container.removeAllViews()
        placeholderView = null
        container.addView(adView)
        container.visibility = View.VISIBLE
    }

    private fun showBannerAd() = runCatching {
        val container = container ?: return@runCatching
        val ad = bannerAd ?: return@runCatching

        // Needs a live container and a loaded banner view too; success sets isBannerShown, which
        // blocks later native swaps.
        if (isDestroyed) return@runCatching

        container.removeAllViews()
        placeholderView = null

        container.addView(ad)
        container.visibility = View.VISIBLE
        isBannerShown = true
    }

    /**
     * Binds the asset views by id, fills in call to action, headline, body and icon, hides body or
     * icon when the ad lacks them, and registers the ad last.
     */
    private fun populateNativeAdView(adView: NativeAdView, ad: NativeAd) {
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.findViewById<AdChoicesView?>(R.id.ad_choices)?.let {
            adView.adChoicesView = it
        }
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        adView.findViewById<TextView>(ResourceIds.id.tv_native_ad_action).text = ad.callToAction ?: ""
        (adView.headlineView as? TextView)?.text = ad.headline ?: ""
        if (ad.body != null) {
            (adView.bodyView as? TextView)?.apply {
                text = ad.body
                visibility = View.VISIBLE
            }
        } else {
            adView.bodyView?.visibility = View.GONE
        }

        (adView.iconView as? ImageView)?.apply {
            ad.icon?.let {
                setImageDrawable(it.drawable)
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }

        adView.registerNativeAd(ad, null)
    }

    private fun onNativeAdLoaded(ad: NativeAd) {
        activity.runOnUiThreadSafe {
            // The loading flags are cleared before the destroy check, so a later controller can
            // start a new load even if this one is gone.
            isNativeAdLoading = false
            com.zenrera.textrecognizer.AdSwapController.isAlreadyLoading = false
            // The ad is handed to the manager only after this check, so an ad arriving after
            // destroy is not cached.
            if (isDestroyed) {
                ad.destroy()
                return@runOnUiThreadSafe
            }
            NativeAdManager.getInstance().setNativeAd(ad)

            // With a banner showing, the new ad is only cached in the manager, not displayed;
            // otherwise the previously held ad is destroyed first.
            if (!isBannerShown) {
                nativeAd?.destroy()
                nativeAd = ad
                showNativeAd(ad)
            }
        }
    }

    private fun onNativeAdFailed(error: LoadAdError) {
        // Unlike the success path, the flags are cleared right in the callback, before the
        // UI-thread block.
        isNativeAdLoading = false
        com.zenrera.textrecognizer.AdSwapController.isAlreadyLoading = false
        activity.runOnUiThreadSafe {
            nativeLoadFailed = true
            tryRemovePlaceholder()
        }
    }

    private fun onBannerLoaded(loadAdError: AdLoadResult?) {
        // A non-null result shows the banner unless destroyed; a null result instead records that
        // the banner attempt finished and may clear the placeholder.
        if (loadAdError != null && !isDestroyed) {
            showBannerAd()
        } else if (loadAdError == null) {
            bannerLoadFinished = true
            tryRemovePlaceholder()
        }
    }

    private fun tryRemovePlaceholder() = runCatching {
        val placeholder = placeholderView ?: return@runCatching
        // E.g. a failed native load while the banner is still pending leaves the placeholder until
        // onBannerLoaded gets a null result.
        if (!bannerLoadFinished || !nativeLoadFailed) return@runCatching

        placeholderView = null
        container?.let { group ->
            group.removeView(placeholder)
            if (group.childCount == 0) {
                group.visibility = View.GONE
            }
        }
    }
}
