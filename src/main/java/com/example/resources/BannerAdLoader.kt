/*
 * Shows a banner ad inside the activity's view named ad_container, unless AppUtils.isAdFree() says
 * ads are off. load finds that container by resource name and picks the ad unit id. If
 * NativeAdManager reports enabled, it hands the container to an AdSwapController; otherwise it
 * builds one banner with loadAdBannerAd and makes it the container's only child. Each field holds
 * the current banner of its kind, and load releases the earlier one of that kind before replacing
 * it. destroy releases both kinds when the host is done.
 */
package com.example.resources

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.ads.mobile.sdk.banner.AdView as BannerAdView
import com.next.gen.sdk.loadAdBannerAd
import com.zenlalin.core_pulgin.core.utils.AppUtils
import app.core.AdConfig
import kotlinx.coroutines.launch

class BannerAdLoader(private val activity: AppCompatActivity) {

    /**
     * Set only on the path where NativeAdManager is disabled.
     */
    private var adView: BannerAdView? = null
    /**
     * Set only on the path where NativeAdManager is enabled.
     */
    private var swapController: AdSwapController? = null

    /**
     * A null or empty adUnitId falls back to AdConfig.getDefaultAdUnitId(), so load(size) and
     * load(size, "") request the same unit.
     */
    fun load(adSize: Int, adUnitId: String? = null) {
        if (AppUtils.isAdFree()) return

        // getIdentifier returns 0 when no id of that name exists, and the checks below turn that
        // into a silent return.
        val containerId = activity.resources.getIdentifier(
            "ad_container",
            "id",
            activity.packageName
        )
        val container = if (containerId != 0) {
            activity.findViewById<FrameLayout>(containerId)
        } else null

        if (container == null) return

        // lifecycleScope runs on the main thread and is cancelled when the activity is destroyed,
        // so the view changes inside need no thread switch.
        activity.lifecycleScope.launch {
            try {
                val finalAdUnitId = if (!adUnitId.isNullOrEmpty()) {
                    adUnitId
                } else {
                    AdConfig.getDefaultAdUnitId()
                }
                if(NativeAdManager.getInstance().isEnabled()) {
                    swapController?.destroy()
                    val controller = AdSwapController(
                        activity = activity,
                        bannerAdUnitId = finalAdUnitId,
                        adSize = adSize
                    )

                    controller.showIn(container)
                    swapController = controller
                    container.visibility = View.VISIBLE
                } else {
                    // Releases the previous banner so repeated load calls keep only one.
                    adView?.destroy()
                    // onResult fires when the load finishes: VISIBLE for a non-null result, GONE
                    // for null, and skipped once the activity is closing.
                    adView = loadAdBannerAd(
                        activity = activity,
                        adUnitId = finalAdUnitId,
                        adSize = adSize,
                        onResult = { result ->
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                container.visibility = if (result != null) View.VISIBLE else View.GONE
                            }
                        }
                    )

                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // Cleared first so the container ends with only this banner as its child.
                        container.removeAllViews()
                        container.addView(adView)
                        container.visibility = View.VISIBLE
                    }
                }
            } catch (_: Throwable) {
                // Any failure while building either banner hides the container instead of leaving
                // an empty slot.
                container.visibility = View.GONE
            }
        }
    }

    fun destroy() {
        // Wrapped in runCatching so an exception from a destroy call does not escape to the
        // caller.
        runCatching {
            adView?.destroy()
            swapController?.destroy() // destroy swap banner if active
            adView = null
            swapController = null
        }
    }
}
