package com.simplemobiletools.filemanager.pro.activities

import android.app.NotificationManager
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.core.HomeAdDialog
import app.filter.BackgroundPlayListener
import app.media3.hide
import app.ui.AnalyticsLogger
import app.util3.ActivityUtils
import com.beldarex.hiderx.HiderUtils
import com.example.resources.AdShowGate
import com.example.resources.AnalyticsEvents
import com.example.resources.Rateus_layer_filemanager
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.rajat.pdfviewer.PdfViewerActivity
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.ExitAdWithHomeAd
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.commons.SharedPrefs
import com.simplemobiletools.commons.gone
import com.simplemobiletools.commons.show
import com.simplemobiletools.filemanager.pro.CallbacksFromFragmentToMainActivity
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import com.simplemobiletools.filemanager.pro.ItemsListFragment
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.SettingsBurger
import com.simplemobiletools.filemanager.pro.databinding.StatusSaverBottomSheetBinding
import com.simplemobiletools.filemanager.pro.extensions.tryOpenPathIntent
import com.simplemobiletools.filemanager.pro.fragments.ItemsFragment
import com.simplemobiletools.filemanager.pro.helpers.DataViewModel
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import android.widget.LinearLayout

class FileManagerMainActivity : BaseParentActivityFileManager(),CallbacksFromFragmentToMainActivity,
    MoreItemsList, ItemClickListener, ItemsListListener, GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener,
    ActivityUpdateListener, BackgroundPlayListener, CoroutineScope by MainScope() {

    private var exitOnClickTwice = 0

    private var itemsListFragtment: ItemsListFragment? = null
    private var fragment: ItemsFragment? = null
    private var isSearchOnItemsFragment = false


    private var isSearchOnMoreItemsFragment = false


    private lateinit var onboardingSharedPreferenceVal: String
    private lateinit var settingBurgerLauncher: ActivityResultLauncher<Intent>

    private var whatIsClicked: String? = ""

    var exitAdWithHomeAd: ExitAdWithHomeAd? = null
    private var viewModel: DataViewModel? = null

    private var homeAdData: HomeAdDialog? = null

    private var newUser = false

    private var isPremiumUser = false

    var pathList: ArrayList<String> = java.util.ArrayList()
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    var homeAdTimeInHrs: Long = 0
    var lastHomeAdShowTime: Long = 0

    private var isSearchOpen = false
    private val playStoreResultCallback: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // When the wait text still shows the "click" string, the long-click handler runs.
                // Otherwise the rate-us prompt is recorded as shown. Both apply only to a
                // RESULT_OK result.
                if (binding.txtWait.text.equals(getString(app.tinypdf.data.R.string.click))) binding.txtWait.performLongClick()

                else Rateus_layer_filemanager.saveRateUsAsShown(this@FileManagerMainActivity)
            }
        }

    private var statusBottomSheetView: StatusSaverBottomSheetBinding? = null
    private fun onSettingsClicked(
        activity: FileManagerMainActivity, it: View
    ) {
        activity.onLowUsageFeatureEntered(2004)
        activity.eventTracker.trackEvent("hp_event", mapOf("action" to "settings"))
        AnalyticsEvents.logSplashFirstAction(activity.baseContext, "settings")
        // The exit banner is closed before leaving for Settings.
        if (activity.isexitBannerAdvisible) {
            activity.closeExitBottomBannerAd()
        }
        // Under this remote-config flag, Settings opens only from the ad gate's callback. Failures
        // in this branch are swallowed without a log.
        if (RemoteConfigUtils.isDisabled(activity)) {
            runCatching {
                AdShowGate.showAdIfEligible(activity) {
                    activity.settingBurgerLauncher.launch(
                        Intent(
                            activity, SettingsBurger::class.java
                        )
                    )
                }
            }
        } else {
            runCatching {
                val intent = Intent(activity, SettingsBurger::class.java)
                activity.settingBurgerLauncher.launch(intent)
            }.onFailure { Log.d("onfailureresult", "got an error inside else condition") }
        }

    }


    private fun onBackClicked(activity: FileManagerMainActivity, it: View) {
        activity.onBackPressed()
    }

    private fun onSearchIconClicked(
        activity: FileManagerMainActivity, it: View
    ) {
        activity.binding.toolbar.visibility = View.VISIBLE
        activity.binding.myhint?.visibility = View.GONE
        activity.itemsListFragtment?.isSearchClicked = true

        // Search started from the home screen opens category 9 and sets isSearchOnItemsFragment.
        // That flag makes onSearchClosed leave this screen again with onBackPressed.
        if (activity.fragment != null && activity.binding.homeFragmentHolder01.isVisible) {
            AnalyticsLogger.logEvent(activity, "Search", "Coming_From", "Home_Screen")
            activity.isSearchOnItemsFragment = true
            activity.onCategoryClick(9, "abc", false, null, null, null)
        } else {
            when (activity.whatIsClicked) {
                "Photos" -> AnalyticsLogger.logEvent(activity, "Search", "Coming_From", "Photos")
                "Sdcard" -> AnalyticsLogger.logEvent(activity, "Search", "Coming_From", "External_Storage")
                "Videos" -> AnalyticsLogger.logEvent(activity, "Search", "Coming_From", "Videos")
                "Documents" -> AnalyticsLogger.logEvent(activity, "Search", "Coming_From", "Documents")
                "Internal Storage" -> AnalyticsLogger.logEvent(activity, "Search", "Coming_From", "Internal Storage")
                "InstalledApps" -> AnalyticsLogger.logEvent(activity, "Search", "Coming_From", "InstalledApps")
                "Apks" -> AnalyticsLogger.logEvent(activity, "Search", "Coming_From", "Apps")
                "Audio" -> AnalyticsLogger.logEvent(activity, "Search", "Coming_From", "Audio")
                "Zip files" -> AnalyticsLogger.logEvent(activity, "Search", "Coming_From", "Zip_Files")
                "ShortCut_Created" -> AnalyticsLogger.logEvent(activity, "Search", "Coming_From", "ShortCut_Created")
                "PDF Reader" -> AnalyticsLogger.logEvent(activity, "Search", "Coming_From", "Pdf Reader")
                "Download" -> AnalyticsLogger.logEvent(activity, "Search", "Coming_From", "Download")
            }
            // Search started from a category screen clears both flags, so closing search does not
            // trigger a back navigation.
            activity.isSearchOnItemsFragment = false
            activity.isSearchOnMoreItemsFragment = false
        }
        activity.isSearchOpen = true;
        activity.itemsListFragtment?.searchOpened()



    }

    private fun onSearchButtonClicked(
        activity: FileManagerMainActivity,
        it: View
    ) {
        activity.binding.searchDf.performClick();
        activity.eventTracker.trackEvent("hp_event", mapOf("action" to "search"))
        AnalyticsEvents.logSplashFirstAction(activity.baseContext, "search")
    }

    private fun onSearchClosed(activity: FileManagerMainActivity): Boolean {
        // This undoes the screen that a home-screen search opened. It must run before the search
        // state below is reset.
        if (activity.isSearchOnItemsFragment) {
            activity.onBackPressed()
        }
        activity.isSearchOpen = false
        activity.binding.myhint.visibility = View.VISIBLE
        activity.itemsListFragtment?.searchClosed()
        activity.itemsListFragtment?.binding?.zrpFile?.hide()
        activity.itemsListFragtment?.binding?.itemListRv?.show()

        return false
    }

    private fun isShowHomeAd() {
        // Premium users return before any timestamp is read or written.
        if (AppUtils.isPremium()) {
            return
        }
        homeAdData = RemoteConfigUtils.getHomeAdDialogData(this)
        homeAdTimeInHrs = RemoteConfigUtils.getHomeAdTimeHours(this)
        val prefs = SharedPrefs
        lastHomeAdShowTime = prefs.getLong(this, "HOME_AD_TIME")
        // A stored time of 0 means no time has been saved yet. The current time is saved as the
        // starting point, so the first ad cannot show until one full interval after this first
        // check.
        if (lastHomeAdShowTime == 0L) {
            lastHomeAdShowTime = System.currentTimeMillis()
            prefs.putLong(this, "HOME_AD_TIME", System.currentTimeMillis())
        }
        // The interval is stored in hours and converted to milliseconds, so a value of 6 means 6 ×
        // 3,600,000 = 21,600,000 ms must pass since the last stored time. A value of zero or less
        // turns the home ad off.
        if (homeAdTimeInHrs > 0 && (System.currentTimeMillis() - lastHomeAdShowTime > (1000L * 60 * 60 * homeAdTimeInHrs))) {
            val adData = homeAdData
            // The dialog needs a non-empty package name for which isPackageExist returns false.
            if (adData != null && !TextUtils.isEmpty(adData.packageName) && !isPackageExist(
                    this, adData.packageName!!
                )
            ) {
                // The dialog must be shown on the main thread. The activity is checked again
                // inside the posted block because it may have finished by the time the block runs.
                runOnUiThread {
                    runCatching {
                        if (ThemeUtils.isActivityAlive(this)) {
                            this.showCPAdDialog(adData)
                            AnalyticsLogger.logEvent(this, "Home_screen_CP_Ad", "shown", "shown")
                        }
                    }
                }
                // The timestamp moves forward only when the dialog is actually scheduled. If the
                // ad data is missing or the package check fails, the interval stays elapsed and
                // the same check runs again on the next call.
                prefs.putLong(this, "HOME_AD_TIME", System.currentTimeMillis())
            }
        }
    }

    private fun isSortByVisible(): Boolean {
        val currentPath = fragment?.currentPath
        val audioPath = ActivityUtils.getStoragePath(this) + "/Audio"
        val videoPath = ActivityUtils.getStoragePath(this) + "/Videos"
        val photoPath = ActivityUtils.getStoragePath(this) + "/Photos"
        // Sort is hidden only when the path exactly matches one of the three folders. A null path,
        // or a subfolder of these folders, keeps sort visible.
        return currentPath != audioPath && currentPath != videoPath && currentPath != photoPath


    }


    private fun openPdfViewer(activity: FileManagerMainActivity, it: FileItem) {
        activity.resultLauncher.launch(
            PdfViewerActivity.b(
                activity, it.path, it.name, "dir", true
            )
        )


    }

    private fun openPathOnUiThread(activity: FileManagerMainActivity, it: FileItem) {
        activity.runOnUiThread {
            activity.tryOpenPathIntent(it.filePath, false)
        }
    }

    private fun onShareResult(activity: FileManagerMainActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            activity.markPrimaryActionCompleted()
        }
        activity.checkExitHighUsageFeatureAd { Rateus_layer_filemanager.showRateUsLayer(activity) }
    }

    private fun loadCpForExit() {

        exitAdWithHomeAd = ExitAdWithHomeAd(
            this,
            binding.txtWait,
            playStoreResultCallback
        ) { isLoaded ->
            runCatching {
                // This flag latches to true. A later failed load does not clear it, but the
                // rounded-corner view still follows each callback.
                if (!bannerExitAdLoaded) bannerExitAdLoaded = isLoaded
                binding.adRoundCorner.visibility = if (isLoaded) View.VISIBLE else View.GONE
            }
        }

    }

    private fun loadHomeFragment() {
        // Going back home always leaves search marked as closed.
        isSearchOpen = false;
        runCatching {
            binding.homeFragmentHolder01.visibility = View.VISIBLE
            binding.homeFragmentHolder.visibility = View.GONE
            isVisibleLtoBadge()
            // Clearing the second holder is wrapped separately so that a failure here does not
            // stop the home fragment from loading.
            runCatching {
                binding.homeFragmentHolder.removeAllViews()
            }
            val fragmentManager = supportFragmentManager
            // The fragment is created and attached only once. Later visits to home refresh its
            // data through the view model instead of adding the fragment again.
            if (fragment == null) {
                fragment = ItemsFragment()
                fragment!!.setDeleteShortcut(this)
                fragmentManager.beginTransaction()
                    .replace(R.id.home_fragment_holder_01, fragment!!)
                    .commitAllowingStateLoss()
            } else {
                viewModel?.fetchRecent(this)
                viewModel?.fetchCount(this)
                viewModel?.fetchSavedStatusCount(this)

            }
        }

    }

    private fun loadNative(nativeAd: NativeAd?, adView: LinearLayout?) {
        // Nothing is shown for premium users or when no ad view is given.
        if (adView != null && !(AppUtils.isPremium())) {
            val statusSaver = adView.findViewById<NativeAdView>(R.id.ad_status_saver)
            HiderUtils.populateAdViewWithIcon(nativeAd, statusSaver)
            // Old ads are removed first so that only one ad stays in the container.
            statusBottomSheetView?.nativeAdStatusSaver?.removeAllViews()
            statusBottomSheetView?.nativeAdStatusSaver?.addView(adView)
            statusBottomSheetView?.nativeAdStatusSaver?.visibility = View.VISIBLE
        }
    }

    private fun replaceItemsList(
        manager: FragmentManager, activity: FileManagerMainActivity
    ) {
        val beginTransaction: FragmentTransaction = manager.beginTransaction()

        beginTransaction.replace(
            R.id.home_fragment_holder, activity.itemsListFragtment!!
        )
        beginTransaction.commitAllowingStateLoss()
    }

    private fun onNotificationPermissionResult(
        activity: FileManagerMainActivity, status: Boolean
    ) {
        // Onboarding is marked done whether or not the permission was granted.
        activity.onboardingSharedPreferenceVal = "true"
        activity.inAppMsg()
        if (status) {
            // The welcome notification needs both a granted permission and notifications enabled
            // at the system level. It is also skipped for new users.
            if ((activity.getSystemService(NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) {
                // Permission granted and notifications enabled
                if (!activity.newUser) {
                    activity.createWelcomeNotification()
                    // The follow-up runs on the IO dispatcher and is tied to the activity
                    // lifecycle.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        notificationPermissionFollowUp(activity)

                    }

                }
            }

        }

    }

    private fun resetMainScreen(activity: FileManagerMainActivity) {

        activity.binding.setting.visibility = View.VISIBLE
        activity.binding.toolbar.visibility = View.GONE
        activity.binding.backMain.visibility = View.GONE
        // The premium icon is shown only to non-premium users. It is never hidden here.
        if (!activity.isPremiumUser) {
            activity.binding.premiumicon.visibility = View.VISIBLE
        }
        activity.binding.appNameLogo.visibility = View.VISIBLE
        activity.binding.lastLayout.show()
        activity.binding.lastLayoutItmfragment.gone()

        activity.hideAd()
        // The path list is cleared when the home screen is restored.
        activity.pathList.clear()
        activity.itemsListFragtment?.hideOnlyZrp()
        activity.binding.myhint.visibility = View.VISIBLE
        activity.loadHomeFragment()
        Rateus_layer_filemanager.showRateUsLayer(activity)
    }

    private fun resetExitClickCount(activity: FileManagerMainActivity) {
        activity.exitOnClickTwice = 0
    }
}
