/*
 * Gives subclass fragments a banner ad slot. Once the view is created, it finds the holder view
 * and, on the lifecycle coroutine scope, reads remote config off the main thread. It then fills
 * the holder either through an AdSwapController or with a single banner ad view. Subclasses are
 * told through onBannerAdLoaded when a banner arrives, and hideAd or resumeAndShowAd toggle the
 * holder. Old ad objects are destroyed before replacement and again in onDestroy.
 */
package com.velvatra.videodownloader.fragments

import com.google.android.libraries.ads.mobile.sdk.banner.AdView as BannerAdView
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.resources.AdSwapController
import com.example.resources.NativeAdManager
import com.example.resources.RemoteConfigUtils
import com.velvatra.videodownloader.R
import com.next.gen.sdk.loadAdBannerAd
import app.core.AdConfig
import ui.hide
import ui.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseFragment : Fragment {
    /**
     * Fetched from AdConfig only while null or empty, then reused by later loads.
     */
    private var adUnitId: String? = null
    var fragmentBannerAdHolder: ViewGroup? = null

    var adSwapController: AdSwapController? = null
    private var mAdView: BannerAdView? = null


    constructor() : super()

    fun hideAd() {
        fragmentBannerAdHolder?.let { hide(it) }
    }

    fun resumeAndShowAd() {
        fragmentBannerAdHolder?.let { show(it) }
    }

    fun loadBannerAd(view: View, screenType: Int) {
        fragmentBannerAdHolder = view.findViewById<ViewGroup>(R.id.fragment_banner_ad_holder)

        lifecycleScope.launch {
            try {

                // The coroutine can start after the fragment is detached, when requireActivity
                // would throw.
                if (context == null || activity == null) {
                    return@launch
                }

                // Remote config decides whether banner ads are shown at all
                val isAdsConfigEnabled = withContext(Dispatchers.IO) {
                    RemoteConfigUtils.isAdsConfigEnabled(requireActivity())
                }

                if (!isAdsConfigEnabled) {
                    fragmentBannerAdHolder?.visibility = View.GONE
                    return@launch
                }

                // The swap controller path and the plain banner path are exclusive; only one kind
                // of ad fills the holder.
                val isSwapEnabled = NativeAdManager.getInstance().isEnabled()

                if (isSwapEnabled) {

                    // Destroys the previous controller so that calling this again does not leave
                    // an old one alive.
                    adSwapController?.destroy()
                    val controller = AdSwapController(requireActivity(), adSize = screenType)
                    if (fragmentBannerAdHolder != null) {
                        controller.showIn(fragmentBannerAdHolder!!)
                    }
                    adSwapController = controller

                    return@launch
                } else {
                    if (adUnitId.isNullOrEmpty()) {
                        adUnitId = AdConfig.getBannerAdUnitId()
                    }

                    mAdView?.destroy()
                    mAdView =
                        activity?.loadAdBannerAd(adUnitId ?: "", screenType) {
                            // The holder becomes visible and the subclass is notified only when
                            // the callback receives a non-null value.
                            if (it != null) {
                                fragmentBannerAdHolder?.visibility = View.VISIBLE
                                onBannerAdLoaded()
                            }
                        }
                    // Cleared first so the holder contains only the newly created banner view.
                    fragmentBannerAdHolder?.removeAllViews()
                    fragmentBannerAdHolder?.addView(mAdView)
                }


            } catch (e: Exception) {
                // Any failure during config lookup or ad setup hides the holder.
                fragmentBannerAdHolder?.visibility = View.GONE
            }
        }

    }

    abstract fun onBannerAdLoaded()

    /**
     * Ad objects are destroyed before their references are dropped, and both happen before the
     * fragment itself is destroyed.
     */
    override fun onDestroy() {
        mAdView?.destroy()
        adSwapController?.destroy()
        mAdView = null
        adSwapController = null
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view replaces the previous ad objects.
        loadBannerAd(view, 17)
    }
}
