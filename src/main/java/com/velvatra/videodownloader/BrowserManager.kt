/*
 * Shows the open browser tabs as a two-column grid and fills a slot at the top of the screen with
 * one of three things: a swapping native ad, a loaded banner ad, or a cross-promotion card for
 * another app. Once the view exists, onViewCreated starts the ad work and wires up the tab grid
 * and the game and ad buttons. The ad work runs in a coroutine that first reads the remote ad
 * setting off the main thread. Tab events from the grid adapter return through the
 * WindowAdapterListener overrides, which pass them on to windowTabListener, set by the host. The
 * view binding is only valid between onCreateView and onDestroyView.
 */
package com.velvatra.videodownloader

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.core.AdConfig
import app.ui.hide
import com.google.android.libraries.ads.mobile.sdk.banner.AdView as BannerAdView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.resources.AdSwapController
import com.example.resources.NativeAdManager
import com.example.resources.R as ResourcesR
import com.example.resources.RemoteConfigUtils
import com.example.resources.RoundCornerImageView
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.databinding.LayoutTabsBinding
import com.velvatra.videodownloader.listeners.WindowAdapterListener
import com.next.gen.sdk.loadAdBannerAd
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.ixrovel.crosspromotion.R as CrossPromotionR
import com.ixrovel.crosspromotion.RetrofitUtils
import com.ixrovel.crosspromotion.retrofit.AppDataResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsHelper2

class BrowserManager : Fragment(), WindowAdapterListener {
    /**
     * Built in onViewCreated only when windows is non-null; otherwise it stays null and the grid
     * has no adapter.
     */
    private var adapter: AnalyticsHelper2? = null
    /**
     * Set by the host before the view is created, and replaced by the list that onWindowClosed
     * receives.
     */
    var windows: ArrayList<BrowserTabEntity>? = null
    private var _binding: LayoutTabsBinding? = null
    /**
     * Throws when read outside the view's lifetime, which is why the asynchronous callbacks below
     * check _binding first.
     */
    private val binding get() = _binding!!
    /**
     * Read from the fragment arguments in onCreate and handed to the adapter.
     */
    var tabPosition: Int = 0
    private var mAdView: BannerAdView? = null
    var windowTabListener: WindowAdapterListener? = null
    var bannerAdLoaded = false
    /**
     * Kept so onDestroy can release it.
     */
    var adSwapController: AdSwapController? = null

    /**
     * The same screenType value is passed as the AdSwapController's adSize and as the size for
     * loadAdBannerAd.
     */
    fun loadBannerAd(screenType: Int) {
        // Without a host activity, the requireActivity calls inside the coroutine would throw.
        if (activity == null) {
            return
        }

        // Runs in the fragment's lifecycleScope, so the work is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            try {
                // The remote setting is read on the IO dispatcher. A false result hides the whole
                // ad container.
                if (withContext(Dispatchers.IO) {
                        RemoteConfigUtils.isAdsConfigEnabled(requireActivity())
                    }) {
                    // When the native manager is enabled, the swap controller takes over the
                    // holder. Otherwise the cross-promotion card and a banner request are used
                    // together.
                    if (NativeAdManager.getInstance().isEnabled()) {
                        val controller = AdSwapController(
                            activity = requireActivity(),
                            adSize = screenType
                        )
                        controller.showIn(binding.bannerAdHolder)
                        adSwapController = controller
                    } else {
                        // Cross-promotion card is shown until the banner ad loads
                        appInfoData = RetrofitUtils.getAppItem()
                        // If no item is available, no card is filled, but the banner is still
                        // requested below.
                        appInfoData?.let {
                            binding.bannerAdHolder.visibility = View.GONE
                            binding.homeAdHolder.root.visibility = View.VISIBLE
                            // Only a non-empty banner URL switches the card to its image layout.
                            // Otherwise the layout's default visibility of the text-only view is
                            // kept.
                            if (it.appBannerUrl != null && !TextUtils.isEmpty(it.appBannerUrl)) {
                                binding.homeAdHolder.bannerImage.visibility = View.VISIBLE
                                binding.homeAdHolder.withoutBannerView.visibility = View.GONE
                                // Passing the fragment to Glide ties the request to the fragment's
                                // lifecycle. The image is delivered as a bitmap to the custom
                                // target.
                                Glide.with(this@BrowserManager)
                                    .asBitmap()
                                    .load(it.appBannerUrl)
                                    .thumbnail(0.1f)
                                    .into(object : CustomTarget<Bitmap>() {
                                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                            binding.homeAdHolder.bannerImage.setImageBitmap(resource)
                                        }

                                        // A failed image falls back to the text-only view instead
                                        // of leaving an empty image.
                                        override fun onLoadFailed(errorDrawable: Drawable?) {
                                            super.onLoadFailed(errorDrawable)
                                            binding.homeAdHolder.bannerImage.visibility = View.GONE
                                            binding.homeAdHolder.withoutBannerView.visibility = View.VISIBLE
                                        }

                                        override fun onLoadCleared(placeholder: Drawable?) {}
                                    })
                                // appInfoData is read at click time, so the click opens whatever
                                // item is stored then.
                                binding.homeAdHolder.bannerImage.setOnClickListener {
                                    val bannerClickIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appInfoData!!.appUrl))
                                    startActivity(bannerClickIntent)
                                }
                            }
                            // If the icon fails to load, a bundled drawable is shown instead.
                            Glide.with(binding.homeAdHolder.icon)
                                .load(it.iconUrl).error(CrossPromotionR.drawable.iconRes)
                                .thumbnail(0.1f)
                                .into(binding.homeAdHolder.icon)
                            run {
                                // A missing or malformed value leaves the button's colour.
                                val background = binding.homeAdHolder.button.background as GradientDrawable
                                runCatching { Color.parseColor(appInfoData?.buttonColor) }.onSuccess { background.setColor(it) }
                            }
                            // The value is a slash-separated list of colours. For example,
                            // "#FF0000/#0000FF" splits into two entries and draws red to blue,
                            // left to right. If any entry fails to parse, return@let stops the
                            // loop and no gradient is set.
                            it.backgroundColor?.let { color ->
                                val colorArrays: Array<String> =
                                    color.split("/").toTypedArray()
                                if (colorArrays.isNotEmpty()) {
                                    val colors = IntArray(colorArrays.size)
                                    for (i in colorArrays.indices) {
                                        colors[i] = runCatching { Color.parseColor(colorArrays[i]) }.getOrElse { return@let }
                                    }
                                    // A single colour gives one entry and is skipped, so the
                                    // background is only replaced by a gradient of two or more
                                    // colours.
                                    if (colors.size >= 2) {
                                        val drawable = GradientDrawable(
                                            GradientDrawable.Orientation.LEFT_RIGHT,
                                            colors
                                        )
                                        drawable.gradientType =
                                            GradientDrawable.LINEAR_GRADIENT
                                        // This view is looked up through the activity, not the
                                        // binding. The ?. call skips it when the view is not
                                        // found.
                                        val roundCornerImageView =
                                            requireActivity().findViewById<RoundCornerImageView>(R.id.cp_ad_layout_background)
                                        roundCornerImageView?.setImageDrawable(
                                            drawable
                                        )
                                    }
                                }
                            }
                            // A null name shows as empty text.
                            binding.homeAdHolder.appName.text = it.appName ?: ""
                            // The detail text is only replaced when it is non-empty, so the
                            // layout's own text stays otherwise.
                            if (it.appDetail != null && !TextUtils.isEmpty(it.appDetail)) {
                                binding.homeAdHolder.appDetail.text = it.appDetail ?: ""
                            }
                            // With no item URL, an empty Uri is parsed. Any exception from
                            // starting the activity is caught and ignored.
                            binding.homeAdHolder.withoutBannerView.setOnClickListener {
                                try {
                                    val withOutBannerView = Intent(Intent.ACTION_VIEW, Uri.parse(appInfoData?.appUrl ?: ""))
                                    startActivity(withOutBannerView)
                                } catch (e: java.lang.Exception) {
                                }
                            }
                        }
                        // The ad unit id is fetched once and cached in adUnitId for later calls.
                        if (adUnitId.isNullOrEmpty()) adUnitId = AdConfig.getBannerAdId()
                        // A non-null result shows the banner and hides the card. The _binding
                        // check covers callbacks that arrive after the view is destroyed.
                        mAdView = activity?.loadAdBannerAd(adUnitId ?: "", screenType, callback = { result ->
                            result?.let {
                                if (_binding != null) {
                                    binding.bannerAdHolder.visibility = View.VISIBLE
                                    binding.homeAdHolder.root.visibility = View.GONE
                                }
                            }
                        })
                        // Earlier views are cleared first, so repeated calls do not stack banners
                        // in the holder.
                        binding.bannerAdHolder.removeAllViews()
                        binding.bannerAdHolder.addView(mAdView)
                    }
                } else {
                    if (_binding != null) {
                        binding.adContainerHomescreen.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                // Any exception in the ad flow hides the container instead of leaving a partly
                // filled slot.
                if (_binding != null){
                    binding.adContainerHomescreen.visibility = View.GONE
                }
            }
        }
    }
    private var adUnitId: String? = null
    /**
     * This is the item shown in the card. Both click listeners read it again when tapped.
     */
    var appInfoData: AppDataResponse.AppInfoData? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when there are no arguments or no stored value.
        tabPosition = arguments?.getInt("TAB_POSITION_EXTRA", 0) ?: 0
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The ads are released in onDestroy rather than onDestroyView, so they outlive a recreated
     * view but not the fragment.
     */
    override fun onDestroy() {
        mAdView?.destroy()
        adSwapController?.destroy()
        mAdView = null
        adSwapController = null
        super.onDestroy()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be collected. Any later read of binding
        // throws.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ad loading starts before the activity check below; loadBannerAd makes its own check.
        loadBannerAd(12)
        if (activity == null) return
            binding.imgTab.setOnClickListener {
                activity?.onBackPressed()
            }
            // The premium check runs on the IO dispatcher. Premium users do not see the game
            // button.
            lifecycleScope.launch {
                val isPremiumUser = withContext(Dispatchers.IO) {
                    AppUtils.isPremiumUser()
                }
                if (isPremiumUser) {
                    binding.gamelottie.hide()
                }
            }
            // The click only acts when the host is a BrowserActivity. With no network, a bottom
            // sheet is shown instead of loading the game.
            binding.gamelottie.setOnClickListener {
                (activity as? BrowserActivity)?.let context@{ context ->
                    if (ThemeUtils.isNetworkConnected(context)) {
                        context.loadGameUrl()
                    } else {
                        ThemeUtils.showBottomSheet(context, ResourcesR.layout.no_internet_bottom_sheet)
                    }
                }
            }
            // This premium check calls AppUtils.isPremiumUser directly on the main thread, unlike
            // the coroutine above.
            if (AppUtils.isPremiumUser()){
                binding.adlottie.hide()
            }
            binding.adlottie.setOnClickListener {
                (activity as? BrowserActivity)?.let context@{ context ->
                    context.loadAdActivity()
                }
            }
            // The tabs are laid out in a vertical grid of two columns.
            val layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            binding.rvWindows.layoutManager = layoutManager
            // The adapter receives this fragment as its listener, so tab events come back to the
            // overrides below.
            windows?.let {
                adapter = AnalyticsHelper2(requireActivity(), it, this, tabPosition)
            }
            binding.rvWindows.adapter = adapter
    }

    /**
     * The url argument is dropped, and null is forwarded.
     */
    override fun onNewWindow(url: String?) {
        windowTabListener?.onNewWindow(null)
    }

    override fun onWindowClosed(
        mWindows: ArrayList<BrowserTabEntity>,
        removedIndex: Int,
        browser: BrowserTabEntity
    ) {
        // The local list is updated to the new one before the event is forwarded.
        this.windows = mWindows
        windowTabListener?.onWindowClosed(mWindows, removedIndex, browser)
    }

    override fun switchWindow(tabPosition: Int, webView: BrowserTabEntity): Boolean {
       // Returns false when no listener is set or when the listener returns false.
       return windowTabListener?.switchWindow(tabPosition, webView) == true
    }

}
