/*
 * Shows the full document list from DashboardViewModel with a banner slot on the same screen. The
 * view model's docs LiveData drives the docs view, and clicks go back to the view model. Commands
 * arriving in handleCommand either open a document through DashboardFragment.openPdfViewer or show
 * a dialog. The data reloads on each resume and whenever the launched viewer returns. The banner
 * slot checks remote config first, then either hands off to an AdSwapController or shows a
 * cross-promotion card and a banner ad that replaces it; onDestroy releases whichever of the two
 * was created.
 */
package com.torvefen.docskanner.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.example.resources.AdSwapController
import com.example.resources.AdShowGate
import com.example.resources.NativeAdManager
import com.example.resources.RemoteConfigUtils
import com.example.resources.RoundCornerImageView
import com.next.gen.sdk.loadAdBannerAd
import com.torvefen.docskanner.R
import com.torvefen.docskanner.databinding.FragmentViewAllBinding
import com.torvefen.docskanner.ui.dashboard.fragment.DashboardFragment
import com.torvefen.docskanner.ui.dashboard.fragment.DashboardFragmentDirections
import com.torvefen.docskanner.ui.dashboard.fragment.DashboardViewModel
import com.torvefen.docskanner.ui.dashboard.fragment.FragmentAction
import com.torvefen.docskanner.ui.views.docs.DocModel
import com.torvefen.docskanner.ui.views.docs.DocsUiState
import com.ixrovel.crosspromotion.RetrofitUtils
import com.ixrovel.crosspromotion.retrofit.AppDataResponse
import app.core.AdConfig
import app.core.AnalyticsLogger
import app.ui.injection.ViewAllHiltFragment
import command.Command
import dialogs.DialogBody
import dialog.DialogConfig
import navigation.findNavController
import viewbinding.viewBinding
import com.google.android.libraries.ads.mobile.sdk.banner.AdView as BannerAdView
import ads.banner.AdLoadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ViewAllFragment : ViewAllHiltFragment(R.layout.fragment_docs_view_all) {

    override val viewBinding: FragmentViewAllBinding by viewBinding(FragmentViewAllBinding::bind)

    override val viewModel by viewModels<DashboardViewModel>()

    /**
     * Reloads the list whenever the launched activity returns, whatever its result code.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.loadData()
        }

    /**
     * This is the cross-promotion item from the last banner load. The click listeners read it at
     * tap time, not when they are registered.
     */
    var appInfoData: AppDataResponse.AppInfoData? = null

    private var bannerView: BannerAdView? = null
    var adSwapController: AdSwapController? = null

    /**
     * Banner ad unit id, fetched from AdConfig only while empty and then reused by later
     * loadBannerAd calls.
     */
    private var adsKey: String? = null

    override fun observeViewModel() {
        super.observeViewModel()
        observeUiState(viewModel)
    }

    /**
     * Every command reaches the base class first. Only ShowDocument and ApplyConfig get extra
     * handling here.
     */
    override fun handleCommand(command: Command) {
        super.handleCommand(command)
        when (command) {
            is FragmentAction.ShowDocument -> handleDocClick(command.docModel)
            is FragmentAction.ApplyConfig -> showDialog(command.config)
        }
    }

    /**
     * loadBannerAd launches a coroutine and returns, so the banner may fill in after the docs view
     * is wired. 29 is passed on unchanged as the adSize.
     */
    override fun setupViews() {
        super.setupViews()
        loadBannerAd(29)
        initDocsView()
        setupBackButton()
    }

    /**
     * This reload runs on every resume, on top of the one made when the viewer returns.
     */
    override fun onResumeRefresh() {
        super.onResumeRefresh()
        viewModel.loadData()
    }

    private fun initDocsView() {
        with(viewBinding.docsView) {
            setOnDocClickListener(viewModel::onDocClicked)
            setDeleteListener(viewModel::onDeleteClick)
        }
    }

    fun navigateToDestination() {
        findNavController().navigate(DashboardFragmentDirections.actionToLibrary())
    }

    /**
     * A detached fragment ignores the click. When RemoteConfigUtils.isDisabled is true, the
     * document opens from AdShowGate's callback, so opening waits on that gate; otherwise it opens
     * at once.
     */
    private fun handleDocClick(doc: DocModel) {
        if (activity == null) return
        if (RemoteConfigUtils.isDisabled(requireActivity())) {
            AdShowGate.showAdIfEligible(requireActivity()) {
                openDocFile(doc)
            }
        } else {
            openDocFile(doc)
        }
    }

    private fun openDocFile(docModel: DocModel) {
        DashboardFragment.openPdfViewer(File(docModel.path), activityLauncher)
    }

    private fun observeUiState(vm: DashboardViewModel) {
        // Observing with the view lifecycle stops updates when the view is destroyed and ties them
        // to each new view.
        vm.docsLiveData.observe(viewLifecycleOwner) {
            updateUiState(it)
        }
    }

    private fun updateUiState(state: DocsUiState) {
        viewBinding.docsView.apply {
            setUiState(state)
            // Every state update also resets the view type to 0.
            setViewType(0)
        }
    }

    private fun setupBackButton() {
        viewBinding.ivBack.setOnClickListener {
            // Logs the toolbar tap before going back through the activity's back handling.
            AnalyticsLogger.logEvent(context, "view_all_screen", "action", "toolbar_back")
            activity?.onBackPressed()
        }
    }

    private fun showDialog(config: DialogConfig) {
        // There is no dialog without a context. Only a DialogBody.Message body becomes the dialog
        // text; other bodies show just the two buttons.
        val ctx = context ?: return
        val alert = AlertDialog.Builder(ctx, com.example.resources.R.style.b).create()
        val body = config.body
        if (body is DialogBody.Message) {
            alert.setMessage(body.text)
        }
        alert.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            config.negativeButton
        ) { dialog, _ ->
            config.onNegativeClick?.invoke()
            // Each button runs its optional callback first, then dismisses the dialog.
            alert.dismiss()
        }
        alert.setButton(
            AlertDialog.BUTTON_POSITIVE,
            config.positiveButton
        ) { dialog, _ ->
            config.onPositiveClick?.invoke()
            alert.dismiss()
        }
        alert.show()
        // Button colors are set after show() because AlertDialog creates its buttons when shown,
        // and getButton returns null before that.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ResourcesCompat.getColor(resources, com.beldarex.hiderx.R.color.a, null))

        alert.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ResourcesCompat.getColor(resources, com.beldarex.hiderx.R.color.a, null))
    }

    /**
     * Fills the activity's banner slot in one of three ways. It hides the slot when ads are off in
     * remote config. It gives the slot to an AdSwapController when NativeAdManager is enabled.
     * Otherwise it shows a cross-promotion card and loads a banner ad into the same area. Views
     * are looked up on the activity, so any the layout lacks are null and their steps are skipped.
     */
    fun loadBannerAd(adSize: Int) {
        lifecycleScope.launch() {
            if (activity == null) return@launch
            val bannerAdLayout = activity?.findViewById<FrameLayout>(R.id.o)
            val bannerAdLayoutLo = activity?.findViewById<FrameLayout>(R.id.x)
            val bannerAdLayoutCp = activity?.findViewById<FrameLayout>(R.id.F0)
            val bannerImage = activity?.findViewById<RoundCornerImageView>(R.id.z)
            val frameBdoty = activity?.findViewById<LinearLayout>(R.id.e3)
            val holderImage = activity?.findViewById<RoundCornerImageView>(R.id.H0)
            val rxText = activity?.findViewById<TextView>(R.id.H)
            val mainText = activity?.findViewById<TextView>(R.id.u)
            val subText = activity?.findViewById<TextView>(R.id.s)
            try {
                // Only the config check runs on the IO dispatcher; the rest of the coroutine stays
                // on the lifecycle scope's main thread.
                val isAdEnable = withContext(Dispatchers.IO) {
                    RemoteConfigUtils.isAdsConfigEnabled(requireActivity())
                }
                if (!isAdEnable) {
                    bannerAdLayout?.visibility = View.GONE
                    return@launch
                }

                // This branch returns early, so the AdSwapController is the only content placed in
                // the slot.
                if (NativeAdManager.getInstance().isEnabled()) {
                    adSwapController = AdSwapController(
                        activity = requireActivity(),
                        adSize = adSize
                    )
                    bannerAdLayoutLo?.let {
                        adSwapController?.showIn(it)
                    }
                    return@launch
                }

                // A null item skips the card, but the banner ad below is requested either way.
                appInfoData = RetrofitUtils.getAppItem()
                if (appInfoData != null) {
                    // The card shows and the ad container stays hidden until the ad callback swaps
                    // them back.
                    bannerAdLayoutLo?.visibility = View.GONE
                    bannerAdLayoutCp?.visibility = View.VISIBLE
                    AnalyticsLogger.logEvent(
                        requireActivity(),
                        "CP_BannerAd_shown",
                        "coming_from",
                        "video_downloader"
                    )
                    // The image path runs only for a non-empty URL. If Glide fails,
                    // BannerImageTarget hides the image and reveals frameBdoty.
                    if (appInfoData!!.appBannerUrl != null && !TextUtils.isEmpty(appInfoData!!.appBannerUrl)) {
                        bannerImage?.visibility = View.VISIBLE
                        frameBdoty?.visibility = View.GONE
                        val multi1 =
                            Glide.with(this@ViewAllFragment).asBitmap().load(appInfoData!!.appBannerUrl).thumbnail(.1f)
                        multi1.into(
                            BannerImageTarget(bannerImage,frameBdoty,
                            )
                        )

                        bannerImage?.setOnClickListener {
                            AnalyticsLogger.logEvent(
                                requireActivity(),
                                "CP_BannerAd_clicked",
                                "APP_NAME",
                                appInfoData?.appName ?: ""
                            )
                            try {
                                // An exception from startActivity, such as no app handling
                                // ACTION_VIEW, is caught, so the tap just does nothing.
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appInfoData?.appUrl ?: "")))
                            } catch (e: Exception) {

                            }
                        }
                    }
                    appInfoData?.let {
                        // If the holder view is missing, this returns from let and the icon step
                        // is skipped.
                        Glide.with(holderImage ?: return@let)
                            .load(it.iconUrl)
                            .placeholder(com.ixrovel.crosspromotion.R.drawable.a)
                            .thumbnail(.1f)
                            .into(holderImage)
                    }
                    // The color applies only when it parses and the view's background is a
                    // GradientDrawable; otherwise the background is left as is.
                    runCatching { Color.parseColor(appInfoData!!.backgroundColor) }.onSuccess { (rxText?.background as? GradientDrawable)?.setColor(it) }
                    appInfoData?.colors?.let { colorString ->
                        val arr = colorString.split("/")
                        if (arr.isNotEmpty()) {
                            val cols = IntArray(arr.size)
                            // A malformed entry skips the gradient only.
                            arr.forEachIndexed { i, c ->
                                cols[i] = runCatching { Color.parseColor(c) }.getOrElse { return@let }
                            }
                            // "#FF0000" alone gives arr.size 1 and no gradient, while
                            // "#FF0000/#0000FF" gives two stops drawn left to right.
                            if (arr.size >= 2) {
                                activity?.findViewById<RoundCornerImageView>(R.id.f0)
                                    ?.setImageDrawable(
                                        GradientDrawable(
                                            GradientDrawable.Orientation.LEFT_RIGHT,
                                            cols
                                        ).apply { gradientType = GradientDrawable.LINEAR_GRADIENT }
                                    )
                            }
                        }
                    }

                    mainText?.text = appInfoData?.appName ?: ""

                    // A null or empty detail leaves subText as it was.
                    appInfoData!!.appDetail?.let {
                        if (!TextUtils.isEmpty(it)) subText?.text = it
                    }

                    // Tapping the fallback layout opens the same appUrl as the banner image, then
                    // logs the click.
                    frameBdoty?.setOnClickListener {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appInfoData?.appUrl ?: "")))
                        } catch (e: Exception) {

                        }
                        AnalyticsLogger.logEvent(
                            requireActivity(),
                            "CP_BannerAd_clicked",
                            "APP_NAME",
                            appInfoData?.appName ?: ""
                        )
                    }

                }

                if (TextUtils.isEmpty(adsKey)) {
                    adsKey = AdConfig.getBannerAdUnitId()
                }
                val adPlace = adsKey ?: ""

                // Gets the load result; a null result leaves the cross-promotion card showing.
                val adLoaded: (AdLoadResult?) -> Unit = {
                    if (it != null) {
                        var displayTime = RemoteConfigUtils.getHomeAdDisplayTime(activity?.applicationContext!!)
                        // Delays under 100 ms become 0. A value of 50 swaps at once, while 3000
                        // keeps the card up for three seconds before the ad container replaces it.
                        if (displayTime < 100) displayTime = 0
                        android.os.Handler(Looper.myLooper()!!).postDelayed({
                            bannerAdLayoutLo?.visibility = View.VISIBLE
                            bannerAdLayoutCp?.visibility = View.GONE
                        }, displayTime)
                    }
                }
                // The returned view goes into the container now, while adLoaded decides later when
                // that container becomes visible.
                bannerView = activity?.let {
                    it.loadAdBannerAd(
                        adPlace, adSize, adLoaded
                    )
                }
                // Clearing first keeps only the newest banner view in the container if
                // loadBannerAd runs again.
                bannerAdLayoutLo?.removeAllViews()
                bannerAdLayoutLo?.addView(bannerView)

            } catch (e: Exception) {
                // Any exception in these steps hides the whole slot, including a card already
                // shown.
                bannerAdLayout?.visibility = View.GONE
            }
        }

    }

    override fun onDestroy() {
        // Both ad holders are destroyed before super, and their references dropped so nothing
        // reuses them afterwards.
        bannerView?.destroy()
        bannerView = null

        adSwapController?.destroy()
        adSwapController = null
        super.onDestroy()
    }
}
