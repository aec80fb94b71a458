/*
 * Hosts the downloader home screen: it adds NewHomePageFragment to the video_home_page container,
 * stacks other fragments over it, and turns callbacks from those fragments into browser,
 * status-saver and game launches. On each resume, and each time the window gains focus, the
 * clipboard is read, and a new web URL opens either DownloadBottomSheet or a dialog that offers to
 * search the text. The home fragment's recent downloads and history are refreshed when
 * BrowserActivity returns through resultLauncher, on back presses and on the
 * DownloadFinishReceiver broadcast. Status counts are refreshed when the status-saver sheet is
 * shown and when whatsappStatusLauncher returns. Native ads are bound from the NativeAdManager
 * cache first and then replaced when a fresh ad loads.
 */
package com.velvatra.videodownloader

import app.ui.hide
import app.ui.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import helpers.ViewClickHelper
import ads.NativeAdManager
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.example.resources.AppSession
import com.example.resources.AdCache
import com.example.resources.AdShowGate
import com.example.resources.AdStore
import com.example.resources.AnalyticsEvents
import com.example.resources.EventTracker
import com.example.resources.GameWebViewActivity
import com.example.resources.InterstitialAdPreloadedSnippets
import com.example.resources.InterstitialPreloadBackFill
import com.example.resources.R as ResourcesR
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.loadInterstitialAd
import com.example.resources.showInterstitialAd
import com.velvatra.videodownloader.databinding.SetTextDialogBinding
import com.velvatra.videodownloader.databinding.StatusSaverBottomSheetVideoDownloaderBinding
import com.velvatra.videodownloader.downloaderapi.DownloadBottomSheet
import com.velvatra.videodownloader.downloaderapi.UrlBody
import com.velvatra.videodownloader.engine.connectReloadUrl
import com.velvatra.videodownloader.fragments.DownloadsFragment
import com.velvatra.videodownloader.fragments.DownloadsViewAllFragment
import com.velvatra.videodownloader.fragments.HistoryViewAllFragment
import com.velvatra.videodownloader.fragments.ShowHideBannerListener
import com.velvatra.videodownloader.listeners.MainFragmentInteractionListener
import com.velvatra.videodownloader.listeners.WindowAdapterListener
import com.velvatra.videodownloader.utils.Utils
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.next.gen.sdk.loadNativeAd
import com.next.gen.sdk.runOnUiThreadSafe
import app.core.AdConfig
import app.core.AnalyticsLogger
import app.core.ReceiverRegistrar
import app.core.StatusFileFilter
import callback.ResultCallbackRegistry
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext

/**
 * Intent extra keys. The methods below pass the same values as literal strings, so renaming a
 * value here means changing those putExtra calls too.
 */
const val TYPE_EXTRA = "TYPE_EXTRA"
const val URL_EXTRA = "URL_EXTRA"
const val TAB_POSITION_EXTRA = "TAB_POSITION_EXTRA"
const val TAB_CLICK = "TAB_CLICK"

/**
 * Shows the status badge with its number only when the count is positive, and hides it at zero.
 * Before createBottomSheetDialog has run, statusBottomSheetView is null and the safe calls do
 * nothing.
 */
private fun RocksDownloaderMainScreen.updateStatusCountViews() {
    if (statusCount > 0) {
        statusBottomSheetView?.tvStatusCount?.show()
        statusBottomSheetView?.tvStatusCount?.text = statusCount.toString()
    } else {
        statusBottomSheetView?.tvStatusCount?.hide()
    }
}

/**
 * Implements the fragment listener interfaces so that the home, history and bookmark fragments can
 * call back into this activity. As a CoroutineScope it uses the MainScope held in job.
 */
class RocksDownloaderMainScreen : BaseParentActivityVideoDownloader(),
    MainFragmentInteractionListener, ShowHideBannerListener, CoroutineScope, WindowAdapterListener {
    /**
     * Fetched lazily on the first clipboard read and reused afterwards.
     */
    private var clipboard: ClipboardManager? = null
    /**
     * The last text that passed the URL checks. It is loaded from storage on the first read and
     * compared with the clipboard, so the same link is not offered twice.
     */
    var lastCopiedText: String? = null
    /**
     * Set while a read is running, so that a resume and a focus change arriving together do not
     * start two reads. It is cleared in the finally block even when the read throws.
     */
    private var isCheckingClipboard = false

    /**
     * Provides coroutineContext for this activity's own CoroutineScope; it is separate from
     * lifecycleScope.
     */
    private val job = MainScope()
    override val coroutineContext: CoroutineContext
        get() = job.coroutineContext

    /* =========================================================
     * CLIPBOARD
     * ========================================================= */

    private fun checkClipboardForUrl() {
        if (isCheckingClipboard) return
        isCheckingClipboard = true
        // Runs in lifecycleScope, so the read is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            try {
                readClipboardUrl()
            } catch (e: Throwable) {
                // Clipboard errors are ignored
            } finally {
                isCheckingClipboard = false
            }
        }
    }

    /**
     * Takes the first clip item and trims it, then stops if it matches lastCopiedText or is not a
     * full web URL. Otherwise it stores the text, posts the prompt to the main thread and persists
     * the text on IO.
     */
    private suspend fun readClipboardUrl() {
        if (clipboard == null) {
            // If no ClipboardManager service is returned, the read stops here and the next call
            // tries again.
            clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        }
        val clip = clipboard?.primaryClip ?: return
        if (clip.itemCount <= 0) return
        val text = clip.getItemAt(0).text?.toString()?.trim() ?: return
        // The stored value is only fetched while lastCopiedText is still null. After the first URL
        // it stays set, so later reads skip this disk access.
        if (text.isNotEmpty() && lastCopiedText == null) {
            lastCopiedText = withContext(Dispatchers.IO) {
                readLastCopiedText()
            }
        }
        // Copying one link and returning to the app several times prompts only once, because the
        // text equals lastCopiedText.
        if (text == lastCopiedText) return
        // The whole text must match Patterns.WEB_URL. For example, "example.com/v/1" passes but
        // "see example.com" does not.
        if (!Patterns.WEB_URL.matcher(text).matches()) return
        lastCopiedText = text
        // The prompt is posted, so the activity may have paused or finished before it runs; the
        // state check prevents showing UI on a screen that is not resumed.
        Handler(Looper.getMainLooper()).post {
            if (!isFinishing && !isDestroyed && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                // Text accepted by ViewClickHelper.isValidUrl opens the download sheet; any other
                // URL opens the search dialog from setTextDialog.
                if (ViewClickHelper.isValidUrl(lastCopiedText ?: ""))
                DownloadBottomSheet.show(
                    supportFragmentManager,
                    UrlBody(lastCopiedText ?: "", false),
                    "INSTAGRAM",
                    false
                ) else setTextDialog(this)
            }
        }
        // The text is saved even when the posted prompt was skipped, so that link is not offered
        // again later.
        withContext(Dispatchers.IO) {
            saveLastCopiedText()
        }
    }
    /* =========================================================
     * MAIN LOAD
     * ========================================================= */

    private fun loadHomeFragment() {
        // The listener is set before commit so the fragment can call back as soon as it is
        // attached. Using add leaves this fragment beneath later stacked fragments.
        val fragment = NewHomePageFragment.newInstance()
        fragment.listener = this
        supportFragmentManager.beginTransaction()
            .add(R.id.video_home_page, fragment)
            .commit()
    }

    /**
     * Reads the enable flag off the main thread and binds the cached native ad into the status
     * sheet at once. It then requests a fresh ad, stores it in NativeAdManager for the next caller
     * and rebinds the same layout.
     */
    private fun loadStatusSaverAd() {

        lifecycleScope.launch {
            val isAdEnabled = withContext(Dispatchers.IO) {
                isStatusSaverAdEnabled()
            }
            runCatching {
                // return@launch leaves the whole coroutine, not only the runCatching block, so
                // nothing is inflated when ads are off.
                if (!isAdEnabled) return@launch

                // Inflate native ad layout
                val adLayout = layoutInflater
                    .inflate(R.layout.status_saver_btm_sheet_native_ad_vd, null) as LinearLayout?

                // Show cached ad immediately
                NativeAdManager.getInstance().nativeAd?.let { cachedAd ->
                    adLayout?.findViewById<NativeAdView>(R.id.ad_status_saver)?.let {
                        populateUnifiedNativeAdStatusSaver(cachedAd, it)
                    }

                    // removeAllViews detaches any earlier copy first, so the container always
                    // holds a single ad layout.
                    statusBottomSheetView?.nativeAdStatusSaverBtm?.apply {
                        removeAllViews()
                        addView(adLayout)
                        visibility = View.VISIBLE
                    }
                }

                // Load fresh ad
                loadNativeAd(
                    adUnitID = AdConfig.getNativeAdUnitId(),
                    onNativeAdLoaded = { ad ->

                        NativeAdManager.getInstance().nativeAd = ad

                        runOnUiThreadSafe {
                            // Binding errors are swallowed here, so a failed bind leaves the
                            // earlier ad or an empty container.
                            runCatching {
                                if (adLayout != null) {
                                    populateUnifiedNativeAdStatusSaver(
                                        ad,
                                        adLayout.findViewById(R.id.ad_status_saver)
                                    )

                                    // The same adLayout that the cached pass may already have
                                    // added is detached and added again, because a View can have
                                    // only one parent.
                                    statusBottomSheetView?.nativeAdStatusSaverBtm?.apply {
                                        removeAllViews()
                                        addView(adLayout)
                                        visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    },
                    onAdFailedToLoad = { error ->
                    }
                )
            }
        }
    }
    /**
     * Checks for active downloads on IO and passes the answer to DownloadsFragment.getInstance.
     * The fragment is added over home with a back-stack entry, so back returns to home. Any
     * exception skips the whole step.
     */
    private fun openRecentViewAll() {

        lifecycleScope.launch {

            runCatching {

                val hasActiveDownloads = withContext(Dispatchers.IO) {
                    hasActiveDownloads()
                }

                val fragment =
                    DownloadsFragment.getInstance(hasActiveDownloads)

                supportFragmentManager.beginTransaction()
                    .add(R.id.video_home_page, fragment)
                    .addToBackStack(null)
                    .commit()

                // The banner is hidden while the list is open; onBackPressed calls resumeAndShowAd
                // when leaving this fragment.
                hideAd()

            }
        }
    }

    /**
     * Registers the asset views on the NativeAdView before filling them, then attaches the ad with
     * the media view. A null ad leaves the headline empty, hides the button and icon, and
     * registers nothing.
     */
    private fun populateUnifiedNativeAdStatusSaver(
        nativeAd: NativeAd?, adView: NativeAdView
    ) {
        // Get references to the native ad mediaview
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media_vd)
        // Link the UI elements to their respective views in the NativeAdView
        adView.headlineView = adView.findViewById(R.id.ad_headline_vd)
        adView.adChoicesView = adView.findViewById<AdChoicesView>(R.id.native_ad_choices)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action_vd)
        adView.iconView = adView.findViewById(R.id.ad_app_icon_vd)

        // Set the headline
        (adView.headlineView as? TextView)?.text = nativeAd?.headline

        // Set the call to action button
        if (nativeAd?.callToAction == null) {
            // INVISIBLE keeps the button's space in the layout, while a missing icon below uses
            // GONE and collapses.
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as? TextView)?.text = nativeAd.callToAction
        }

        // Set the app icon
        if (nativeAd?.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        // The ad is registered last, after every asset view has been set.
        nativeAd?.let { adView.registerNativeAd(it, mediaView) }
    }

    /**
     * Runs only while the activity is alive. It clears every ad cache and preloads interstitials,
     * then ends the task and starts the main-screen action with CLEAR_TASK, so the app comes back
     * as a fresh task.
     */
    private fun restartApp(activity: AppCompatActivity) {
        if (ThemeUtils.isActivityAlive(activity)) {
            AppSession.getInstance().setAdState(null)

            AdCache.getInstance().setAd(null)
            NativeAdManager.getInstance().nativeAd = null
            AdStore.getInstance().setAd(null)

            InterstitialAdPreloadedSnippets.preloadAds()

            finishAffinity()

            Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN").apply {
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // hide_onboarding is sent as the String "true", not as a Boolean.
                putExtra("hide_onboarding", "true")

                startActivity(this)
            }
        }
    }

    /**
     * Counts the matching files on IO and then updates the UI on Main. If the folder is missing,
     * listFiles returns null and the count becomes 0.
     */
    private fun setBusinessSavedStatusCount() {
        CoroutineScope(Dispatchers.IO).launch {
            val file =
                File(ThemeUtils.getSavedStatusBusinessPath(this@RocksDownloaderMainScreen))

            val list = file.listFiles(StatusFileFilter())
            businessStatusCount = list?.size ?: 0
            CoroutineScope(Dispatchers.Main).launch {
                updateBusinessSavedStatusCount()
            }
        }
    }

    private fun setSavedStatusCount() {
        CoroutineScope(Dispatchers.IO).launch {
            val file =
                File(ThemeUtils.getSavedStatusPath(this@RocksDownloaderMainScreen))

            val list = file.listFiles(StatusFileFilter())
            // statusCount is the field that the updateStatusCountViews extension reads.
            statusCount = list?.size ?: 0
            CoroutineScope(Dispatchers.Main).launch {
                updateSavedStatusCount(this@RocksDownloaderMainScreen)
            }
        }
    }

    /**
     * Shows the clipboard text in a dialog that only its two buttons can close. Search opens the
     * text in BrowserActivity when the network is available, and otherwise shows the no-internet
     * sheet. Any inflate or show error is swallowed.
     */
    private fun setTextDialog(mActivity: Activity) {
        runCatching {
            val binding = SetTextDialogBinding.inflate(layoutInflater)
            val builder = AlertDialog.Builder(mActivity)
            builder.setView(binding.root)
            val alertDialog = builder.create()
            // A transparent window background lets the layout's own background show through.
            alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            alertDialog.show()
            alertDialog.setCanceledOnTouchOutside(false)

            binding.apply {
                linkData.setText(lastCopiedText)
                textSetCancel.setOnClickListener {
                    alertDialog.dismiss()
                }
                clickSearch.setOnClickListener {
                    alertDialog.dismiss()
                   if(ThemeUtils.isNetworkAvailable(mActivity)){
                       openUrlInBrowser(lastCopiedText)
                   }
                   else{
                       ThemeUtils.showBottomSheet(mActivity, ResourcesR.layout.no_internet_layout)
                   }
                }
            }
        }
    }

    /* =========================================================
     * FRAGMENT CALLBACKS
     * ========================================================= */

    override fun bookmarksClicked() {
        // Both branches add the same Bookmarks fragment. When RemoteConfigUtils.isDisabled returns
        // true, the fragment is opened only in the callback passed to AdShowGate.showAdIfEligible.
        if (RemoteConfigUtils.isDisabled(this)) {
            AdShowGate.showAdIfEligible(this) {
                Bookmarks().apply {
                    setWindowListener(this@RocksDownloaderMainScreen)
                    supportFragmentManager.beginTransaction()
                        .add(R.id.video_home_page, this)
                        .addToBackStack(null)
                        .commit()
                }
            }
        } else {
            Bookmarks().apply {
                setWindowListener(this@RocksDownloaderMainScreen)
                supportFragmentManager.beginTransaction()
                    .add(R.id.video_home_page, this)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }
    /**
     * Stays null until createBottomSheetDialog runs; showStatusSaverBottomSheet uses that null to
     * build the sheet only once.
     */
    var statusBottomSheetView: StatusSaverBottomSheetVideoDownloaderBinding? = null
    private var bottomStatusDialog: BottomSheetDialog? = null
    /**
     * Builds the binding and the dialog, wires the two toggles and six launch buttons, and then
     * starts the ad load.
     */
    fun createBottomSheetDialog() {
        statusBottomSheetView =
            StatusSaverBottomSheetVideoDownloaderBinding.inflate(layoutInflater)
        bottomStatusDialog = BottomSheetDialog(this, ResourcesR.style.BottomSheetDialogTheme)
        // statusBottomSheetView was assigned just above, so the non-null assertion holds here.
        bottomStatusDialog?.setContentView(statusBottomSheetView!!.root)

        statusBottomSheetView?.apply {
            // Each toggle selects itself, unselects the other and shows only its own icon group.
            // After any tap, exactly one of waIcons and businessIcons is visible.
            whatsAppToggle?.setOnClickListener {
                statusBottomSheetView?.whatsAppToggle?.setBackgroundResource(ResourcesR.drawable.toggle_selected_bg)
                statusBottomSheetView?.whatsAppToggleTxt?.setTextColor(Color.parseColor("#222222"))
                statusBottomSheetView?.waIcons?.visibility = View.VISIBLE
                statusBottomSheetView?.businessToggle?.setBackgroundResource(ResourcesR.drawable.toggle_unselected_bg)
                statusBottomSheetView?.businessToggleTxt?.setTextColor(Color.parseColor("#7C7C7C"))
                statusBottomSheetView?.businessIcons?.visibility = View.GONE
            }

            businessToggle?.setOnClickListener {
                statusBottomSheetView?.businessToggle?.setBackgroundResource(ResourcesR.drawable.toggle_selected_bg)
                statusBottomSheetView?.businessToggleTxt?.setTextColor(Color.parseColor("#222222"))
                statusBottomSheetView?.businessIcons?.visibility = View.VISIBLE
                statusBottomSheetView?.whatsAppToggle?.setBackgroundResource(ResourcesR.drawable.toggle_unselected_bg)
                statusBottomSheetView?.whatsAppToggleTxt?.setTextColor(Color.parseColor("#7C7C7C"))
                statusBottomSheetView?.waIcons?.visibility = View.GONE
            }

            // Each launch button logs an event, then starts the main-screen action through
            // whatsappStatusLauncher so the counts are recomputed on return, and then dismisses
            // the sheet.
            waVideos?.setOnClickListener {
                AnalyticsLogger.logEvent(
                    this@RocksDownloaderMainScreen,
                    "BTN_Status_Saver",
                    "action",
                    "vd_wa_videos"
                )
                Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN").apply {
                    putExtra("FROM_VIDEO_DOWNLOADER_STATUS_SAVER_EXTRA", true)
                    // The wa buttons pass 901 and the tg buttons pass 902.
                    putExtra("TYPE_WA_OR_TELEGRAM_EXTRA", 901)
                    putExtra(
                        "STATUS_TYPE_EXTRA",
                        "Whatsapp Videos"
                    )
                    whatsappStatusLauncher.launch(this)
                }
                bottomStatusDialog?.dismiss()
            }
            waPhotos?.setOnClickListener {
                AnalyticsLogger.logEvent(
                    this@RocksDownloaderMainScreen,
                    "BTN_Status_Saver",
                    "action",
                    "vd_wa_photos"
                )
                Intent(
                    "ZX_ACTION_FILE_MANAGER_MAIN_SCREEN"
                ).apply {
                    putExtra("FROM_VIDEO_DOWNLOADER_STATUS_SAVER_EXTRA", true)
                    putExtra("TYPE_WA_OR_TELEGRAM_EXTRA", 901)
                    putExtra(
                        "STATUS_TYPE_EXTRA",
                        "Whatsapp Photos"
                    )
                    whatsappStatusLauncher.launch(this)
                }
                bottomStatusDialog?.dismiss()
            }
            waSavedStatus?.setOnClickListener {
                AnalyticsLogger.logEvent(
                    this@RocksDownloaderMainScreen,
                    "BTN_Status_Saver",
                    "action",
                    "vd_wa_saved_status"
                )
                Intent(
                    "ZX_ACTION_FILE_MANAGER_MAIN_SCREEN"
                ).apply {

                    putExtra("FROM_VIDEO_DOWNLOADER_STATUS_SAVER_EXTRA", true)
                    putExtra("TYPE_WA_OR_TELEGRAM_EXTRA", 901)
                    putExtra(
                        "STATUS_TYPE_EXTRA",
                        "Saved Status"
                    )
                    whatsappStatusLauncher.launch(this)
                }
                bottomStatusDialog?.dismiss()
            }
            // The tg buttons send the same STATUS_TYPE_EXTRA labels as the wa buttons, so only the
            // 902 value separates them.
            tgSavedStatus?.setOnClickListener {
                AnalyticsLogger.logEvent(
                    this@RocksDownloaderMainScreen,
                    "BTN_Status_Saver",
                    "action",
                    "vd_tg_saved_status"
                )
                Intent(
                    "ZX_ACTION_FILE_MANAGER_MAIN_SCREEN"
                ).apply {
                    putExtra("FROM_VIDEO_DOWNLOADER_STATUS_SAVER_EXTRA", true)
                    putExtra("TYPE_WA_OR_TELEGRAM_EXTRA", 902)
                    putExtra(
                        "STATUS_TYPE_EXTRA",
                        "Saved Status"
                    )
                    whatsappStatusLauncher.launch(this)
                }
                bottomStatusDialog?.dismiss()
            }
            tgVideo?.setOnClickListener {
                AnalyticsLogger.logEvent(
                    this@RocksDownloaderMainScreen,
                    "BTN_Status_Saver",
                    "action",
                    "vd_tg_videos"
                )
                Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN").apply {
                    putExtra("FROM_VIDEO_DOWNLOADER_STATUS_SAVER_EXTRA", true)
                    putExtra("TYPE_WA_OR_TELEGRAM_EXTRA", 902)
                    putExtra(
                        "STATUS_TYPE_EXTRA",
                        "Whatsapp Videos"
                    )
                    whatsappStatusLauncher.launch(this)
                }
                bottomStatusDialog?.dismiss()
            }
            tgPhoto?.setOnClickListener {
                AnalyticsLogger.logEvent(
                    this@RocksDownloaderMainScreen,
                    "BTN_Status_Saver",
                    "action",
                    "vd_tg_photos"
                )
                Intent(
                    "ZX_ACTION_FILE_MANAGER_MAIN_SCREEN"
                ).apply {
                    putExtra("FROM_VIDEO_DOWNLOADER_STATUS_SAVER_EXTRA", true)
                    putExtra("TYPE_WA_OR_TELEGRAM_EXTRA", 902)
                    putExtra(
                        "STATUS_TYPE_EXTRA",
                        "Whatsapp Photos"
                    )
                    whatsappStatusLauncher.launch(this)
                }
                bottomStatusDialog?.dismiss()
            }

        }
        // Runs once per sheet creation, so the ad is requested only when the sheet is first built.
        loadStatusSaverAd()
    }

    override fun hideBanner() {
        hideAd()
    }

    override fun openHowToUseScreen() {
    }

    /* =========================================================
     * ACTIVITY RESULT
     * ========================================================= */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The app restarts only for request code 10000 or 20000 with RESULT_OK; any other result
        // is ignored.
        if ((requestCode == 10000 && resultCode == RESULT_OK) || (requestCode == 20000 && resultCode == RESULT_OK)) {
            restartApp(this)
        }
    }

    /* =========================================================
     * BACK PRESS
     * ========================================================= */

    override fun onBackPressed() {

        // The flags are recorded before super pops the fragment, because afterwards the top
        // fragment is home and the type of the closed one is lost.
        var refreshRecent = false
        var loadHistory = false

        val fragment =
            supportFragmentManager.findFragmentById(R.id.video_home_page)

        // Back on the home page after a notification launch goes to the splash action with
        // FROM_NOTIFICATION and skips every later step.
        if (fromNotification && fragment is NewHomePageFragment) {

            Intent(
                "ZX_ACTION_FILE_MANAGER_SPLASH_SCREEN"
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("FROM_NOTIFICATION", true)

                startActivity(this)
            }

            finish()

            return
        }

        // Leaving the downloads or history lists brings back the ad that openRecentViewAll hid.
        when (fragment) {

            is DownloadsViewAllFragment,
            is DownloadsFragment -> {

                refreshRecent = true

                resumeAndShowAd()
            }

            is HistoryViewAllFragment -> {

                loadHistory = true

                resumeAndShowAd()
            }
        }

        // With a deep-link launch, every back press restarts the main screen and finishes, even
        // when fragments are stacked. Otherwise the normal pop happens.
        if (isfromDeepLink) {

            AnalyticsEvents.logAppOpen(baseContext, "fm_main_screen")

            Intent(
                "ZX_ACTION_FILE_MANAGER_MAIN_SCREEN"
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                startActivity(this)
            }

            finish()

        } else {

            super.onBackPressed()
        }

        // The fragment is looked up again after the pop. Only one refresh runs, because when takes
        // the first true branch.
        val newFragment =
            supportFragmentManager.findFragmentById(R.id.video_home_page)

        if (newFragment is NewHomePageFragment) {

            when {

                refreshRecent ->
                    newFragment.refreshRecentDownloads()

                loadHistory ->
                    newFragment.loadHistory()
            }
        }
    }

    /* =========================================================
     * LIFECYCLE
     * ========================================================= */

    override fun onCreate(savedInstanceState: Bundle?) {
        // The value is unused; getDecorView creates the window's decor view if it does not exist
        // yet.
        window.decorView
        // Read before super.onCreate, so the flag is already set while the base class initialises.
        isfromDeepLink = intent.getBooleanExtra("IS_FROM_DEEPLINK", false)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.home_fragment_container)

        isShowMediumRectangle = false

        loadHomeFragment()

        loadBannerAd(15)

        EventTracker.updateLoggingEnabled(false)

        // Read after loadHomeFragment. The ad blocks below and onBackPressed depend on it.
        fromNotification =
            intent.getBooleanExtra(
                "FROM_NOTIFICATION",
                false
            )

        /* ---------------- Notification Ad ---------------- */

        if (fromNotification) {

            // The notification interstitial is loaded only when RemoteConfigUtils.isDisabled
            // returns false.
            if (!RemoteConfigUtils.isDisabled(this)) {

                loadInterstitialAd(
                    this,
                    RemoteConfigUtils.getNotificationAdId(this),
                    null
                )
            }
            AnalyticsLogger.logEvent(this, "Notification_opened","type","vd_downloader")
        }

        /* ---------------- Main Interstitial ---------------- */

        if (!RemoteConfigUtils.isDisabled(this) &&
            !fromNotification
        ) {

            // When success is true, no interstitial is ready and no backfill is loaded, a new
            // interstitial is loaded. In every other case, including success being false,
            // showInterstitialAd is called instead.
            ResultCallbackRegistry.registerResultCallback { success ->

                if (!AppSession.isInterstitialReady() && success &&
                    !InterstitialPreloadBackFill.isBackFillAdLoaded()
                ) {

                    loadInterstitialAd(
                        this,
                        AdConfig.getInterstitialAdUnitId()
                    ) {}

                } else {

                    showInterstitialAd(null)
                }
            }
        }

        /* ---------------- Cookies ---------------- */

        if (ThemeUtils.isActivityAlive(this)) {

            // Cookies and cache are cleared only while the activity is alive and the remote flag
            // is on.
            if (RemoteConfigUtils.isClearCookiesEnabled(this)) {

                Utils.clearCookiesAndCache(this)
            }
        }

        /* ---------------- Receiver ---------------- */

        receiver = DownloadFinishReceiver()

        // The receiver is kept in a field so that onDestroy can unregister the same instance.
        val filter = IntentFilter().apply {
            addAction("DOWNLOAD_FINISH_ACTION")
        }

        ReceiverRegistrar.register(
            this,
            receiver!!,
            filter
        )

        /* ---------------- Events ---------------- */

        if (isfromDeepLink) {

            // Logs the deep_link event only for launches with IS_FROM_DEEPLINK set.
            EventTracker.getInstance(this).logEvent(
                "deep_link",
                mapOf(
                    "action" to "enter",
                    "screen_name" to "downloader_home"
                )
            )

        }
    }
    var receiver: DownloadFinishReceiver? = null

    override fun onDestroy() {
        super.onDestroy()
        // receiver is still null if onCreate stopped before registering it, so nothing is
        // unregistered then.
        receiver?.let { unregisterReceiver(it) }
    }



    /**
     * Unlike the other openers, this replaces the fragment in the container instead of adding over
     * it; the back-stack entry still lets back restore home. fromSearch reaches the fragment under
     * the "fromSearch" key.
     */
    fun openHistoryViewAllFragment(fromSearch: Boolean = false) {
        val historyViewAllFragment = HistoryViewAllFragment()
        historyViewAllFragment.fragmentListener = this
        historyViewAllFragment.mBannerListener = this
        val bundle = Bundle()
        bundle.putBoolean("fromSearch", fromSearch)
        historyViewAllFragment.setArguments(bundle)
        supportFragmentManager.beginTransaction()
            .replace(R.id.video_home_page, historyViewAllFragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onDownloadButtonClicked() {}
    override fun onHiderButtonClicked() {}

    override fun onHistoryViewAllClicked() {
        // The empty callback means the history list opens straight away and does not wait for the
        // ad to close.
        showInterstitialAd {}
        openHistoryViewAllFragment()
    }
    private var fromNotification = false
    /**
     * Written from IO coroutines and then read in the Main launches that follow those writes.
     */
    var statusCount = 0
    var businessStatusCount = 0

    override fun onNewWindow(url: String?) {
        runCatching {
            // Opens through resultLauncher so home refreshes on return; a launch failure is
            // swallowed.
            resultLauncher.launch(Intent(this, BrowserActivity::class.java).apply {
                putExtra("URL_EXTRA", url)
            })
        }
    }

    override fun onRecentViewAllClicked() {
        showInterstitialAd {}
        openRecentViewAll()
    }

    override fun onResume() {
        super.onResume()

        // Together with onWindowFocusChanged, this catches links copied while the app was in the
        // background.
        checkClipboardForUrl()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onWindowClosed(
        mWindows: ArrayList<BrowserTabEntity>,
        removedIndex: Int, browser: BrowserTabEntity
    ) {
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // On Android 10 and later only the app with focus can read the clipboard, so the read is
        // repeated when focus returns, for example after the notification shade closes.
        if (hasFocus) {
            checkClipboardForUrl()
        }
    }

    /**
     * Stops with the no-internet sheet when offline. Otherwise it logs the event and loads the
     * game data on IO, then opens gameUrl in a Custom Tab when chromeTab is "Y" in any case, or in
     * GameWebViewActivity.
     */
    fun openGame() {

        lifecycleScope.launch {

            if (!ThemeUtils.isNetworkAvailable(this@RocksDownloaderMainScreen)) {

                ThemeUtils.showBottomSheet(
                    this@RocksDownloaderMainScreen,
                    ResourcesR.layout.no_internet_layout
                )

                return@launch
            }

            AnalyticsLogger.logEvent(
                this@RocksDownloaderMainScreen,
                "game_action",
                "from",
                "downloader"
            )

            val gameData = withContext(Dispatchers.IO) {
                loadGameQuizUrlData()
            }

            val url = gameData?.gameUrl

            try {

                // If gameData is null, the null-receiver equals returns false, so
                // GameWebViewActivity starts with a null url.
                if (gameData?.chromeTab.equals("Y", ignoreCase = true)) {

                    val intent =
                        CustomTabsIntent.Builder().build()

                    intent.launchUrl(
                        this@RocksDownloaderMainScreen,
                        Uri.parse(url)
                    )

                } else {

                    startActivity(
                        Intent(
                            this@RocksDownloaderMainScreen,
                            GameWebViewActivity::class.java
                        ).apply {

                            putExtra(
                                "url",
                                url
                            )
                        }
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Uses the same cached-then-fresh ad pattern as loadStatusSaverAd, but for a container passed
     * in by the caller, binding through RemoteConfigUtils.bindNativeAdView.
     */
    fun refreshAd(showVideo: Boolean, adContainer: FrameLayout) {

        lifecycleScope.launch {

            runCatching {

                val isAdEnabled = withContext(Dispatchers.IO) {
                    isRefreshAdEnabled()
                }

                if (!isAdEnabled) return@launch

                // Inflate native ad layout
                val adLayout = layoutInflater.inflate(
                    ResourcesR.layout.native_ad_view,
                    null
                ) as NativeAdView

                // Show cached ad immediately
                NativeAdManager.getInstance().nativeAd?.let { cachedAd ->
                    RemoteConfigUtils.bindNativeAdView(cachedAd, adLayout)
                    // Detaching first lets the single adLayout be added again after the fresh ad
                    // loads.
                    adContainer.removeAllViews()
                    adContainer.addView(adLayout)
                    adContainer.visibility = View.VISIBLE
                }

                loadNativeAd(
                    adUnitID = AdConfig.getNativeAdUnitId(),
                    onNativeAdLoaded = { ad ->
                        runOnUiThreadSafe {
                            NativeAdManager.getInstance().nativeAd = ad
                            RemoteConfigUtils.bindNativeAdView(ad, adLayout)
                            adContainer.removeAllViews()
                            adContainer.addView(adLayout)
                            adContainer.visibility=View.VISIBLE
                        }
                    },
                    onAdFailedToLoad = { error ->

                    }
                )
            }
        }
    }

    /**
     * Registered as a field initializer, which satisfies the rule that result launchers must be
     * registered before the activity starts. Any return refreshes both recent downloads and
     * history while home is on top.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            (supportFragmentManager.findFragmentById(R.id.video_home_page) as? NewHomePageFragment)?.apply {
                refreshRecentDownloads()
                loadHistory()
            }
        }

    override fun openUrlInBrowser(mText: String?) {
        // The raw text is passed through connectReloadUrl before it reaches BrowserActivity.
        val connectUrl = connectReloadUrl(mText)
        resultLauncher.launch(Intent(this, BrowserActivity::class.java).apply {
            putExtra("URL_EXTRA", connectUrl)
        })
    }

    fun openWebsiteWithTypeLink(url: String?, type: String?) {
        val connectUrl = connectReloadUrl(url)
        resultLauncher.launch(Intent(this, BrowserActivity::class.java).apply {
            putExtra("URL_EXTRA", connectUrl)
            // The type is sent under TYPE_EXTRA next to the URL.
            putExtra("TYPE_EXTRA", type)
        })
    }

    override fun optionsClicked() {
    }

    override fun showBanner() {
        resumeAndShowAd()
    }

    /**
     * The sheet is built once, but the counts are recomputed on every show. The counts arrive
     * asynchronously, so the badges may update just after the sheet appears.
     */
    override fun showStatusSaverBottomSheet() {
        if (statusBottomSheetView == null) {
            createBottomSheetDialog()
        }
        setSavedStatusCount()
        setBusinessSavedStatusCount()
        if (!isFinishing) {
            bottomStatusDialog?.show()
        }
    }

    override fun switchWindow(tabPosition: Int, webView: BrowserTabEntity): Boolean {
        return true
    }

    override fun tabClicked() {
        resultLauncher.launch(Intent(this, BrowserActivity::class.java).apply {
            // TAB_CLICK is set, and BrowserActivity is given a fixed start URL.
            putExtra("TAB_CLICK", true)
            putExtra("URL_EXTRA", "www.google.com")
        })
    }

    /**
     * Recounts both status folders whenever a launched status screen returns.
     */
    var whatsappStatusLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            setSavedStatusCount()
            setBusinessSavedStatusCount()
        }
    var isfromDeepLink = false

    /**
     * An inner class, so it can use the activity's lifecycleScope; the refresh is dropped once the
     * activity is destroyed.
     */
    inner class DownloadFinishReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            lifecycleScope.launch {
                refreshRecentDownloadsOnFinish()
            }
        }
    }
}
