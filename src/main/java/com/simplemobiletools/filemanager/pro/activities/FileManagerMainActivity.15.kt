package com.simplemobiletools.filemanager.pro.activities

import H9.L_2
import app.core.HomeAdDialog
import app.ui.AnalyticsLogger
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.media.RingtoneManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.MenuItemCompat
import com.bumptech.glide.Glide
import com.example.alterel.AlteRelMainActivity
import com.example.common_player.backgroundservice.CommonBackgroundPlayService
import com.example.resources.AdShowGate
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.RocksDownloaderMainScreen
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvodor.fenster.model.VideoFileInfo
import com.ixrovel.music.appupdate.InAppUpdateNew
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.filemanager.pro.AppDataHolder
import com.simplemobiletools.filemanager.pro.CallbacksFromFragmentToMainActivity
import com.simplemobiletools.filemanager.pro.FilterDuplicateHomeScreen
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import com.simplemobiletools.filemanager.pro.ItemsListFragment
import com.simplemobiletools.filemanager.pro.ItemsListViewPagerFragment
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.RecentUpdatedFiles
import com.simplemobiletools.filemanager.pro.RewardActivity
import com.simplemobiletools.filemanager.pro.TrashActivity
import com.simplemobiletools.filemanager.pro.extensions.config
import com.simplemobiletools.filemanager.pro.fragments.ItemsFragment
import com.simplemobiletools.filemanager.pro.filterDuplicateInterstitialAd
import com.simplemobiletools.filemanager.pro.helpers.DataViewModel
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import java.io.File
import player.BackgroundPlayListener
import shareit.sharekar.midrop.easyshare.copydata.HomeActivity
import app.util3.ActivityUtils
import utils.PathListUtils
import app.util3.PathUtils

class FileManagerMainActivity : BaseParentActivityFileManager(),
    CallbacksFromFragmentToMainActivity,
    GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener,
    MoreItemsList, ItemClickListener,
    ItemsListListener, ActivityUpdateListener, BackgroundPlayListener, L_2 {

    var backgroundPlayService: CommonBackgroundPlayService? = null
    var darktheme = false
    var dialogStatusSaver: BottomSheetDialog? = null
    var exitOnClickTwice = 0
    var folderClick = 0
    var fromNotification = false
    var gridLayout = false
    var utilityCounter = 0
    var lastHomeAdShowTime: Long = 0
    var homeAdTimeInHrs: Long = 0
    var homeAdData: HomeAdDialog? = null
    var isBottomMoreExpanded = false
    var isFromAlteRel = false
    var isPremiumUser = false
    var isPrimaryActionCompleted = false
    var isSearchOnItemsFragment = false
    var isSearchOnMoreItemsFragment = false
    var isShowUpdate = false
    var isVisibleLtoCheck = false
    var itemsListFragtment: ItemsListFragment? = null
    var itemsListViewPagerFragment: ItemsListViewPagerFragment? = null
    var mInAppUpdate: InAppUpdateNew? = null
    var nightmode = false
    var onboardingSharedPreferenceVal: String? = null
    private var searchMenuItem: MenuItem? = null
    private var videoDuration: TextView? = null
    private var videoImage: ImageView? = null
    private var videoTitle: TextView? = null
    var viewModel: DataViewModel? = null
    var pathList = ArrayList<String>()
    var pathText: String? = ""
    var whatIsClicked: String? = ""
    var showVdExitAd = false
    var launcherForShareOn: ActivityResultLauncher<Intent>
    var alteRelLauncher: ActivityResultLauncher<Intent>
    var trashLauncher: ActivityResultLauncher<Intent>
    var scanDocLauncher: ActivityResultLauncher<Intent>
    var settingBurgerLauncher: ActivityResultLauncher<Intent>
    var filterDuplicateLauncher: ActivityResultLauncher<Intent>
    var hiderxLauncher: ActivityResultLauncher<Intent>
    var addShortcutLauncher: ActivityResultLauncher<Intent>
    private val downloaderLauncher: ActivityResultLauncher<Intent>

    override fun onVideoChanged(videoItem: VideoFileInfo?, isLastVideo: Boolean) {
        // Any exception here is swallowed, so a failed load leaves the bar visible or hidden as it
        // was last set.
        try {
            // A null item means nothing is playing, and the bar is hidden.
            if (videoItem != null) {
                initVideoTuple()
                binding.flAppBaseBar.visibility = View.VISIBLE

                if (!TextUtils.isEmpty(videoItem.file_duration_inDetail)) {
                    videoDuration?.visibility = View.VISIBLE
                    videoDuration?.text = "Duration : " + videoItem.file_duration_inDetail
                } else {
                    videoDuration?.visibility = View.GONE
                }

                Glide.with(this).load(videoItem.file_path)
                    .j(com.ixrovel.themelibrary.R.drawable.video_placeholder)
                    .into(videoImage!!)
                videoTitle?.text = videoItem.file_name
                // Auto-clicks the thumbnail one second later on the main looper, the same as a
                // user tap, and only if the view is still set by then.
                Handler(Looper.getMainLooper()).postDelayed({ videoImage?.performClick() }, 1000)
            } else {
                binding.flAppBaseBar.visibility = View.GONE
            }
        } catch (ignored: Exception) {
        }
    }

    var categoryClicked: Long = 0
    fun openAlteRel() {
        // Opening a feature resets exitOnClickTwice to zero.
        exitOnClickTwice = 0
        AnalyticsLogger.logEvent( this, "BTN_Clean_Master", "from", "home_screen")
        val intent = Intent(this, AlteRelMainActivity::class.java)
        alteRelLauncher.launch(intent)
    }

    fun openExtraTools() {
        openShareOn()
    }

    fun openFilterDuplicate() {
        exitOnClickTwice = 0
        AnalyticsLogger.logEvent(this, "BTN_FilterDuplicate", "coming_from", "home")
        // The counter goes up on every tap, whichever branch then launches the screen.
        filterDuplicateInterstitialAd++

        if (!RemoteConfigUtils.isDisabled(this)) {
            val intent = Intent(this, FilterDuplicateHomeScreen::class.java)
            filterDuplicateLauncher.launch(intent)
        } else {
            // In this branch the screen opens only from the AdShowGate callback.
            AdShowGate.showAdIfEligible(this) {
                val intent = Intent(this, FilterDuplicateHomeScreen::class.java)
                filterDuplicateLauncher.launch(intent)
            }
        }
    }

    fun openLargeFiles() {
        onLowUsageFeatureEntered(2007, true)
        // Failures in logging or in the category open are ignored. onLowUsageFeatureEntered has
        // already run by then.
        try {
            AnalyticsLogger.logEvent(this, "BTN_LargeFiles", "action", "main_button")
            onCategoryClick(22, "Large Files", false, null, null, null)
        } catch (e: Throwable) {
        }
    }

    fun openNotesApp() {
        com.simplemobiletools.commons.ThemeUtils.openNotesApp(this)
    }

    fun openPdfReader() {

        onCategoryClick(98, "PDF Reader", false, null, null, null)
    }

    fun openRewardActivity() {
        // When offline, the screen is not opened and a no-internet sheet is shown instead.
        if (ThemeUtils.isNetworkAvailable(this)) {
            startActivity(Intent(this, RewardActivity::class.java))
        } else {
            ThemeUtils.showBottomSheet(this, com.example.resources.R.layout.no_internet_layout)
        }

    }

    fun openRocksDownloaderScreen() {
        // runCatching drops any failure, so a launch that throws does nothing visible.
        runCatching {
            exitOnClickTwice = 0
            if (RemoteConfigUtils.isDisabled(this)) {
                AdShowGate.showAdIfEligible(this) {
                    // showVdExitAd is cleared before the launch on both paths.
                    showVdExitAd = false
                    downloaderLauncher.launch(Intent(this, RocksDownloaderMainScreen::class.java))
                }
            } else {
                showVdExitAd = false
                downloaderLauncher.launch(Intent(this, RocksDownloaderMainScreen::class.java))
            }
        }
    }

    fun openScanDoc() {
        onLowUsageFeatureEntered(2002)
        exitOnClickTwice = 0
        AnalyticsLogger.logEvent(this, "BTN_ScanDoc", "action", "main_button")
        val intent = Intent("DOCX_SPLASH_SCREEN_ZX")
        scanDocLauncher.launch(intent)
    }

    fun openShareOn() {
        onLowUsageFeatureEntered(100)
        exitOnClickTwice = 0
        AnalyticsLogger.logEvent(this, "BTN_ShareOn", "action", "main_button")
        val intent = Intent(this, HomeActivity::class.java)
        launcherForShareOn.launch(intent)
    }

    fun openTrashBin() {
        onLowUsageFeatureEntered(2003)
        exitOnClickTwice = 0
        AnalyticsLogger.logEvent(this, "BTN_Trash_Tools", "action", "home")
        val intent = Intent(this, TrashActivity::class.java)
        trashLauncher.launch(intent)
    }

    fun openedDirectory() {
        // A local copy lets the null check smart-cast, since the property is a mutable var.
        val searchMenuItem = this.searchMenuItem
        if (searchMenuItem != null) {
            MenuItemCompat.collapseActionView(searchMenuItem);
        }
    }

    fun pickedPath(path: String) {
        val resultIntent = Intent()
        val newUri = ActivityUtils.getFileUri(this, File(path))
        resultIntent.setDataAndType(newUri, PathUtils.getMimeType(path))
        // Without the read grant the calling app could not open the returned content URI.
        resultIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    fun pickedPaths(paths: ArrayList<String>) {
        val fileDirItems = paths.map {
            ActivityUtils.getFileUri(this, File(it))
        }
        val uris = ArrayList(fileDirItems)
        // The first URI seeds the ClipData and the rest are added in order, so the caller gets the
        // paths in their given order. An empty list makes removeAt(0) throw before any result is
        // set. One MIME type is used for every item.
        val clipData = ClipData("Attachment", arrayOf(PathListUtils.getMimeType(paths)), ClipData.Item(uris.removeAt(0)))
        uris.forEach {
            clipData.addItem(ClipData.Item(it))
        }

        val resultIntent = Intent()
        resultIntent.clipData = clipData
        // The read grant also covers the URIs in the ClipData, so the caller can open all of them.
        resultIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    fun pickedRingtone(path: String) {
        val newUri = ActivityUtils.getFileUri(this, File(path))
        val mimeType = PathUtils.getMimeType(path)
        val resultIntent = Intent()
        resultIntent.setDataAndType(newUri, mimeType)
        resultIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // The URI is also put in the ringtone extra for callers that read it there instead of the
        // intent data.
        resultIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, newUri)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun recentFetchCompleted(audiosList: RecentUpdatedFiles?) {
        // The holder is updated first, so the refresh below reads the new values. With no fragment
        // attached, only the holder and the count are updated.
        AppDataHolder.mfinalValues = audiosList
        fragment?.refresh()
        viewModel?.fetchCount(this)
        fragment?.fetchSizeOfDownloadFolder()
        fragment?.fetchInstalledAppsSize()
    }

    fun resumeAndShowTheAd() {
        resumeAndShowAd()
    }

    fun resumeAndShowTheAdIF(ad_container_homescreen_if: FrameLayout) {
        resumeAndShowAdIF(ad_container_homescreen_if)
    }

    private var fragment: ItemsFragment? = null

    fun setupShowHidden(item: MenuItem) {
        AnalyticsLogger.logEvent(this, "BTN_Show_Hidden_Items", "BTN_Show_Hidden_Items", "BTN_Show_Hidden_Items")
        // The stored setting and the menu check are both flipped from the same old value, so they
        // stay in step.
        val oldValue = config.showHidden
        item.isChecked = !oldValue
        config.showHidden = !oldValue
        val item_fragment = supportFragmentManager.findFragmentById(R.id.home_fragment_holder)
        // The fragment now in the holder takes priority and replaces the cached pager reference.
        if (item_fragment is ItemsListViewPagerFragment) {
            itemsListViewPagerFragment = item_fragment
            itemsListViewPagerFragment?.Hidden(!oldValue)
        } else if ((pathText == "Internal Storage" || pathText == "Sdcard" || pathText == "Download")) {
            itemsListFragtment?.setShowHidInternal(true)
            if (pathList.size > 0) {
                itemsListFragtment?.openPath(pathList[pathList.size - 1])
            }
        } else {
            // Otherwise the shown list fragment is used if it is one, else the cached
            // itemsListFragtment.
            if (item_fragment is ItemsListFragment) {
                item_fragment.Hidden(!oldValue)
            } else {
                itemsListFragtment?.Hidden(!oldValue)
            }
        }

    }

}
