/*
 * Hosts the home screen and swaps category list fragments into home_fragment_holder, forwarding
 * toolbar, bottom-bar, search and sort actions to whichever list fragment is shown there. Feature
 * entry points record the active feature in currentLowUsageFeatureId or currentHighUsageFeatureId,
 * sometimes after an interstitial. Result callbacks then call checkExitHighUsageFeatureAd, which
 * reads and clears that state before deciding whether an ad precedes the follow-up action. Back
 * presses pop pathList, return to the home fragment, or run the press-again and exit-banner logic
 * at the root. The background play service, bound in onStart and released in onStop, drives the
 * mini player bar.
 */
package com.simplemobiletools.filemanager.pro.activities

import adcache.PlayerAdCache
import adloader.AdManager
import ads.ExitAdCache
import ads.HomeAdCache
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.SearchView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.MenuItemCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.AdEventLogger
import app.core.AdConfig
import app.core.DebugLogger
import app.core.HomeAdDialog
import app.core.splashPreferences
import app.filter.WhatsappPhotoFilter
import app.filter.WhatsappVideoFilter
import app.offer.LimitedTimeOfferViewModel
import app.ui.AnalyticsLogger
import app.util3.ActivityUtils
import app.util3.PathUtils
import app.util3.isNightModeOn
import appdata.AdUnitIds
import appdata.FileDataCache
import com.beldarex.hiderx.HiderUtils
import com.beldarex.hiderx.activity.HiderxSplashScreen
import com.beldarex.hiderx.loadAd
import com.bumptech.glide.Glide
import com.example.alterel.AlteRelMainActivity
import com.example.common_player.BackgroundAudioPlayerActivity
import com.example.common_player.backgroundservice.CommonBackgroundPlayService
import com.example.fastcharging.ChargingAdCache
import com.example.resources.AdGate
import com.example.resources.AdShowGate
import com.example.resources.AnalyticsEvents
import com.example.resources.AppSession
import com.example.resources.BannerAdCache
import com.example.resources.CategoryAdLoader
import com.example.resources.EventTracker
import com.example.resources.GameWebViewActivity
import com.example.resources.CategoryAdRemoteConfig
import com.example.resources.InterstitialAdCache
import com.example.resources.InterstitialAdPreloadedSnippets
import com.example.resources.NativeAdCache
import com.example.resources.PrefsStore
import com.example.resources.R as ResourcesR
import com.example.resources.R as myR
import com.example.resources.Rateus_layer_filemanager
import com.example.resources.RemoteConfigUtils
import com.example.resources.RoundCornerImageView
import com.example.resources.ThemeUtils
import com.example.resources.checkAdReady
import com.example.resources.getBusinessStatusesDir
import com.example.resources.goToTextRecApp
import com.example.resources.loadInterstitialAd
import com.example.resources.showInterstitialAd
import com.example.resources.withMainContext
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrovel.cloudstorage.CloudStorageActivity
import com.ixrovel.crosspromotion.retrofit.InstalledAppFilter
import com.ixrovel.music.appupdate.InAppUpdateNew
import com.ixrovel.themelibrary.AdConfigCache
import com.ixrovel.themelibrary.R as ThemeR
import com.next.gen.sdk.initAdMob
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.util.saveTo
import com.simplemobiletools.filemanager.pro.applyNightModeTheme
import com.simplemobiletools.filemanager.pro.openNotes
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.ExitAdWithHomeAd
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.commons.R as CommonsR
import com.simplemobiletools.commons.SharedPrefs
import com.simplemobiletools.commons.activities.ImageViewer
import com.simplemobiletools.commons.beGone
import com.simplemobiletools.commons.beVisible
import com.simplemobiletools.commons.gone
import com.simplemobiletools.commons.hide
import com.simplemobiletools.commons.hideView
import com.simplemobiletools.commons.loadExitAd
import com.simplemobiletools.commons.show
import com.simplemobiletools.commons.showView
import com.simplemobiletools.filemanager.pro.AddShortcutActivity
import com.simplemobiletools.filemanager.pro.AppDataHolder
import com.simplemobiletools.filemanager.pro.BuildConfig
import com.simplemobiletools.filemanager.pro.CallbacksFromFragmentToMainActivity
import com.simplemobiletools.filemanager.pro.FilterDuplicateHomeScreen
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import com.simplemobiletools.filemanager.pro.ItemsListFragment
import com.simplemobiletools.filemanager.pro.ItemsListViewPagerFragment
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.OnBoardingActivity
import com.simplemobiletools.filemanager.pro.PermissionActivity
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.R as AppResources
import com.simplemobiletools.filemanager.pro.RecentUpdatedFiles
import com.simplemobiletools.filemanager.pro.RewardActivity
import com.simplemobiletools.filemanager.pro.ServiceIntent
import com.simplemobiletools.filemanager.pro.SettingsBurger
import com.simplemobiletools.filemanager.pro.SplashScreen
import com.simplemobiletools.filemanager.pro.TrashActivity
import com.simplemobiletools.filemanager.pro.databinding.FileManagerActivityBinding
import com.simplemobiletools.filemanager.pro.databinding.StatusSaverBottomSheetBinding
import com.simplemobiletools.filemanager.pro.dialogs.ChangeSortingDialog
import com.simplemobiletools.filemanager.pro.dialogs.CreateNewItemDialog
import com.simplemobiletools.filemanager.pro.extensions.config
import com.simplemobiletools.filemanager.pro.extensions.getConfig
import com.simplemobiletools.filemanager.pro.extensions.tryOpenPathIntent
import com.simplemobiletools.filemanager.pro.filterDuplicateInterstitialAd
import com.simplemobiletools.filemanager.pro.fragments.ItemsFragment
import com.simplemobiletools.filemanager.pro.helpers.DataViewModel
import com.simplemobiletools.filemanager.pro.helpers.RootHelpers
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import com.simplemobiletools.filemanager.pro.notification.GenericNotificationManager
import com.simplemobiletools.filemanager.pro.notification.NotificationMainClass
import com.velvatra.videodownloader.BrowserDeepLink
import com.velvatra.videodownloader.RocksDownloaderMainScreen
import com.velvodor.fenster.model.VideoFileInfo
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenrera.textrecognizer.NewFeatureDialog
import dialogs.PermissionDialog
import java.io.File
import java.io.FileNotFoundException
import java.io.FilenameFilter
import java.util.ArrayList
import java.util.Random
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.BackgroundPlayListener
import logging.AppLogger
import root.RootChecker
import shareit.sharekar.midrop.easyshare.copydata.HomeActivity
import util.StorageUtils
import utils.PathListUtils
import utils.ThemeHelper
import utils.showToast
import utils.toast
import videoplayer.ActivityStarter

/**
 * Same value as the literal 101 that onCreate passes when starting PermissionActivity and that
 * onActivityResult checks. Those calls use the number directly, so changing this constant alone
 * changes neither.
 */
const val REQUEST_CODE_FOR_STORAGE_PERMISSION = 101

/**
 * Matches the literal 1069 that loadPhotoViewerFragment uses when starting ImageViewer. The
 * onActivityResult branch for it refreshes images, recent items and counts.
 */
const val REQUEST_CODE_FOR_PHOTOVIEWER = 1069

/**
 * Matches the literal 1078 in onActivityResult, whose branch shows the rate-us dialog.
 */
const val REQUEST_CODE_FOR_SETTINGBURGER = 1078

/**
 * Matches the literal 1050 in onActivityResult, whose branch refetches recent items, counts and
 * the home fragment's folder sizes before the rate-us dialog.
 */
const val REQUEST_CODE_FOR_HIDERX = 1050

/**
 * This is the home screen of the file manager. It acts as the callback target for its fragments,
 * the recent-items task and background playback, and it also serves as a CoroutineScope.
 *
 * Main file-manager screen. It hosts the home fragment, the sort and overflow popups, the layout
 * toggle, and the premium, hiderx and search buttons.
 */
class FileManagerMainActivity : BaseParentActivityFileManager(), CallbacksFromFragmentToMainActivity,
    GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener, MoreItemsList, ItemClickListener, ItemsListListener,
    ActivityUpdateListener, BackgroundPlayListener, CoroutineScope, ItemsListFragment.FileOpenHost {

    /**
     * Inflated on first access. onCreate hands its root to setContentView, so every view reference
     * in this class comes from this one instance.
     */
    val binding by lazy { FileManagerActivityBinding.inflate(layoutInflater) }

    /**
     * Set by onCategoryClick on every category open: true only when the category id is 22, false
     * for every other id.
     */
    var firstTimeValue = true

    //in-app Update
    var mInAppUpdate: InAppUpdateNew? = null

    /**
     * Copied from the IS_SHOW_INAPP_UPDATE intent extra in initView, and false when the extra is
     * absent.
     */
    var isShowUpdate = false

    /**
     * Incremented on every notification-permission result, granted or denied, so it counts answers
     * rather than refusals.
     */
    var notificationPermissionDeniedTime = 0

    /**
     * Private preferences file, read here only for the isNotificationManageByUser flag that
     * decides whether the reminders channel is created.
     */
    private val rock_shared by lazy { getSharedPreferences("rock_shared", MODE_PRIVATE) }

    /**
     * Assigned only inside the notification-permission callback, and only when both the build flag
     * and the preference allow the channel.
     */
    private var mNotificationManager: NotificationManager? = null

    /**
     * Latest saved-status count for the badge in the status saver sheet. setSavedStatusCount shows
     * the badge only when this is above zero.
     */
    private var statusCount: Int = 0

    /**
     * Created by createBottomSheet the first time the status saver sheet is requested. Every
     * access before that sees null, so all uses go through safe calls.
     */
    private var statusBottomSheetView: StatusSaverBottomSheetBinding? = null

    /**
     * Comes from FROM_VIDEO_DOWNLOADER_STATUS_SAVER_EXTRA. When true, initView skips the normal
     * file-manager setup and opens a status category directly, and onBackPressed simply finishes.
     */
    private var fromVideoDownloaderStatusSaver: Boolean? = false

    /**
     * Built once by createBottomSheet. showStatusSaverBottomSheet creates a sheet only while this
     * is null, so later calls reuse the same dialog.
     */
    var dialogStatusSaver: BottomSheetDialog? = null

    /**
     * Cross-promotion dialog data from remote config. isShowHomeAd shows it only when its
     * packageName is set and that package is not installed.
     */
    var homeAdData: HomeAdDialog? = null

    /**
     * Hours between cross-promotion dialogs. Zero or less disables the dialog entirely.
     */
    var homeAdTimeInHrs: Long = 0

    /**
     * Counts low-usage exits that had no completed primary action. checkExitHighUsageFeatureAd
     * shows an ad and resets the count to zero once it reaches the remote threshold.
     */
    var utilityCounter: Int = 0

    /**
     * True when search was started from the home screen. Query changes then go to
     * searchDataChanged, and closing the search also triggers a back press.
     */
    var isSearchOnItemsFragment = false

    var isSearchOnMoreItemsFragment = false

    /**
     * Incremented each time a category or a view-all list is opened.
     */
    var categoryClicked: Long = 0L

    /**
     * One-shot guard for startPreloadOnHomeIfEnabled. Once set, it stays set for the life of this
     * activity instance, even if the preload then gives up.
     */
    private var isHomePreloadStartRequested = false

    /**
     * Epoch milliseconds of the last cross-promotion dialog, mirrored in the HOME_AD_TIME
     * preference.
     */
    var lastHomeAdShowTime: Long = 0L

    /**
     * Whether the second layer of bottom actions is showing. The More button flips it.
     */
    var isBottomMoreExpanded = false

    /**
     * Id of the category last opened through onCategoryClick. The sort menu hides its show-hidden
     * item for 22, and the overflow menu hides create-folder for 14.
     */
    var folderClick: Int = 0

    /**
     * True only while openCategoryWithoutFeatureAd is calling onCategoryClick. The ad branches at
     * the top of onCategoryClick check it synchronously, so the re-entry goes straight to opening
     * the category instead of looping into another ad.
     */
    private var bypassCategoryAdFlow = false

    /**
     * Whether the exit check should fall back to the category exit interstitial when the remote
     * usage-ad flow is off. checkExitHighUsageFeatureAd reads it once and resets it to false.
     */
    private var useOldCategoryExitAdWhenFlowDisabled = false

    /**
     * Set from checkAdReady's callback when a high-usage entry interstitial is ready. The next
     * exit check then skips its exit ad once and clears the flag.
     */
    private var wasHighUsageEntryAdShown = false

    /**
     * Low-usage feature id recorded on entry. The next checkExitHighUsageFeatureAd call reads it
     * and then clears it.
     */
    private var currentLowUsageFeatureId: Int? = null

    /**
     * High-usage category id that onCategoryClick records on entry. The next exit check clears it.
     */
    private var currentHighUsageFeatureId: Int? = null

    /**
     * Latest business saved-status count, shown in the second badge of the status saver sheet.
     */
    private var businessStatusCount = 0

    /**
     * Class name taken from the from_referrer intent extra. checkFromReferrerAndLaunch opens the
     * offer screen with that name.
     */
    private var fromReferrer: String? = null

    /**
     * Thumbnail of the mini player. It is replaced each time initVideoTuple inflates a new bar.
     */
    private var videoImage: ImageView?  = null

    //ltobadge
    private var crown: View?  = null

    /**
     * Duration label of the mini player. onVideoChanged hides it when the video reports no
     * detailed duration.
     */
    private var videoDuration: TextView?  = null

    private var videoTitle: TextView?  = null

    /**
     * Play/pause button of the mini player. Its icon is switched by the click handler and by the
     * onPlayVideo and onPauseVideo callbacks.
     */
    private var videoPlayIcon: AppCompatImageButton?  = null

    //mini player
    private var mVideoTuple: LinearLayout? = null

    /**
     * Set when the service connection succeeds and cleared in onStop, so it is non-null only
     * between binding and stopping.
     */
    var backgroundPlayService:CommonBackgroundPlayService? = null

    /**
     * Created in initView through ViewModelProvider, so it survives configuration changes. Calls
     * made before initView reaches that point go through ?. and do nothing.
     */
    var viewModel: DataViewModel? = null

    private var searchMenuItem: MenuItem? = null

    /**
     * True while the search box is open. Query changes are ignored while it is false, and at the
     * root a back press with search open goes through the exit check instead of the press-again
     * logic.
     */
    private var isSearchOpen = false

     /**
      * Home screen fragment, created once by loadHomeFragment and kept for the activity's
      * lifetime. Later home loads only refresh view-model data.
      */
     var fragment: ItemsFragment? = null

    /**
     * Read from the NIGHT_MODE preference at startup and copied into darktheme.
     */
    var nightmode: Boolean = false

    /**
     * Result of isFirstTimeUser. When true, initView returns before posting the welcome
     * notification.
     */
    private var newUser: Boolean = false

    /**
     * Picks the enabled color for the second group of bottom actions in doOtherOptionWork.
     */
    var darktheme: Boolean = false

    /**
     * Set when AppUtils reports a premium user. The premium icon is then hidden, and the restore
     * paths leave it hidden.
     */
    var isPremiumUser: Boolean = false

    /**
     * Current list-or-grid choice. It is loaded from isGridView, flipped by toggleLayout and
     * handed to every newly created list fragment.
     */
    var gridLayout = false

    /**
     * Reset to false and stored whenever the layout is toggled.
     */
    var isFolderView = false

     /**
      * Latest ItemsListFragment created for a category or view-all list. Most bottom-bar and sort
      * actions use this field only after confirming that the holder actually contains an
      * ItemsListFragment. The field keeps its old value when a pager fragment replaces the list.
      */
     var itemsListFragtment: ItemsListFragment? = null

   /**
    * Latest ItemsListViewPagerFragment, created for categories 1, 2, 3, 5, 6, 7, 98 and 196. It is
    * used the same way as itemsListFragtment.
    */
   var itemsListViewPagerFragment : ItemsListViewPagerFragment? = null

     /**
      * From the hide_onboarding extra; null means onboarding may still run. inAppMsg does nothing
      * while it is null, and restartApp sets the extra to "true".
      */
     var onboardingSharedPreferenceVal :String?=null

      /**
       * Stack of opened folder paths; the last entry is the current folder. Back presses pop it.
       * Anything that opens the current folder reads pathList[size - 1], which requires the stack
       * to be non-empty.
       */
      var pathList = ArrayList<String>()

      /**
       * Name of the opened category. It is compared with labels such as "Documents", "PDF Reader",
       * "Internal Storage", "Sdcard" and "Download" to choose how a refresh or hidden-file toggle
       * is applied.
       */
      var pathText =""

      /**
       * Category label used only to pick the analytics source in onSearchIconClicked.
       */
      var whatIsClicked =""

    /**
     * From the FROM_NOTIFICATION extra. When true, initView shows the ad held in AppSession
     * instead of loading an entry interstitial.
     */
    var fromNotification =false

     /**
      * From the notification_screen_ extra, false when the extra is absent.
      */
     var is_from_notification_screen:Boolean = false

    /**
     * Set when the offer badge is wired up and cleared when it is dismissed. isVisibleLtoBadge
     * shows the badge only while this is true.
     */
    var isVisibleLtoCheck = false

    /**
     * Offer badge view, looked up by setupLtoBadge and null until then.
     */
    var ltoFab: View? = null

    /**
     * Handles the POST_NOTIFICATIONS request that handleOnBoardingResult launches on API 33 and
     * above. It creates the reminders channel when the flags allow it. Then, only if permission
     * was granted, it runs NotificationMainClass with the AppInForeground action.
     */
    @RequiresApi(24)
    private val notificationPermissionResultCallback: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()){ isGranted ->
            // Handle Permission granted/rejected
            var permission = false
            if (isGranted) {
                // Permission is granted. User can enable push notifications.
                permission = true
            } else {
                // Permission is denied. Notifications can not be sent
            }

           notificationPermissionDeniedTime += 1

            // The channel is created whenever both flags allow it, regardless of the grant.
            // Creating a channel with an existing id does not add a second channel.
            if(BuildConfig.NOTIFICATION_PERMISSION && (rock_shared.getBoolean("isNotificationManageByUser", false))){
                val channelAwakeUser = NotificationChannel("awake_user", "Reminders", NotificationManager.IMPORTANCE_DEFAULT)
                mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                mNotificationManager!!.createNotificationChannel(channelAwakeUser)
            }

            try {
                if(permission)
                {
                    // Runs inside the try, so any failure is only printed and the permission flow
                    // carries on.
                    NotificationMainClass(this, notificationAction = "AppInForeground").execute()
                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }

    /**
     * Bound in onStart and again by updateVideoTuple, and unbound in onStop. The binder is cast to
     * the play service's LocalBinder. Any failure, including a binder of another type, is
     * swallowed and leaves backgroundPlayService unset.
     */
    private  val serviceConnection = object : ServiceConnection {
        // Nothing is cleared here. backgroundPlayService keeps its reference until onStop clears
        // it.
        override fun onServiceDisconnected(className: ComponentName?) {}

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            try {
                val binder = service as CommonBackgroundPlayService.LocalBinder
                backgroundPlayService = binder.service
                if (backgroundPlayService!=null) {
                    Log.d("play_background", "serviceConnection: $backgroundPlayService")
                    // Reads the service's current video right away, so the mini player shows
                    // playback that was already running before the bind.
                    setVIdeoTupleVIsibilty()
                    // Registers this activity for play, pause, video-change and destroy callbacks.
                    // onPause removes the listener and onResume restores it.
                    backgroundPlayService?.setListener(this@FileManagerMainActivity)
                }
            }
            catch (e: Throwable){ }
        }
    }

    /**
     * Singleton looked up on first use and reused for all hp_event logging.
     */
    val eventTracker by lazy { EventTracker.getInstance(this) }

    /**
     * Scoped to this activity through the viewModels delegate.
     */
    val ltoViewModel: LimitedTimeOfferViewModel by viewModels()

    /**
     * Built by loadCpForExit when the remote exit-ad value is 0 or 1.
     */
    var exitAdWithHomeAd: ExitAdWithHomeAd? = null

    /**
     * Remote exit-ad mode. 0 loads the rectangle banner plus the cross-promotion exit ad, and 1
     * loads the native exit ad plus the cross-promotion ad. Any other value loads neither.
     */
    private var exitAdValue: Long = 0L

    /**
     * Evaluated once per activity instance, on first read, so a remote flag change only takes
     * effect after the activity is recreated. Both the entry and the exit ad flows require it to
     * be true.
     */
    val showAd by lazy { isRemoteFlagSet(this) }

    /**
     * Set when a feature returns RESULT_OK or when onboarding finds storage access granted. The
     * low-usage exit check treats it as a reason to show an ad, and most exit and entry paths
     * reset it.
     */
    var isPrimaryActionCompleted = false

    /**
     * Back presses at the root, counted toward the press-again exit; the second press exits.
     * Opening any feature resets it, so earlier presses do not carry over.
     */
    var exitOnClickTwice = 0

    /**
     * The result code is ignored; what counts is whether access is granted afterwards. On API 33
     * and above that means all-files access, and below it both read and write storage permissions.
     * Either case marks the primary action completed.
     */
    private val onBoardingActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (Environment.isExternalStorageManager()) {
                    isPrimaryActionCompleted = true

                }
            } else {
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    isPrimaryActionCompleted = true
                }
            }
        }

    var launcherForShareOn: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {



        }

    /**
     * Results from the cleaner screen go to alteRelLauncherResult.
     */
    var alteRelLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            alteRelLauncherResult(this, result)
        }

    /**
     * Results from the trash screen go to onTrashLauncherResult, which also refetches recent
     * items.
     */
    var trashLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onTrashLauncherResult(this, result)
        }

    /**
     * openScanDoc launches this with an implicit action, and its results go to
     * handleScanDocResult.
     */
    var scanDocLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleScanDocResult(result)
        }

    /**
     * Results from the settings screen. onSettingsClicked registers feature 2004 first, so the
     * exit check has a feature to evaluate.
     */
    var settingBurgerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSettingBurgerResult(this, result)
        }

    /**
     * Results from the duplicate finder. Recent items are refetched because the duplicate finder
     * can remove files.
     */
    var filterDuplicateLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            filterDuplicateLauncherCallback(this, result)
        }

    /**
     * Results from the hidden vault only refetch recent items and show the rate-us layer. They do
     * not mark a primary action or run the exit ad check.
     */
    var hiderxLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            hiderxLauncherCallback(this, result)
        }

    // Refreshes recent items, counts and folder sizes after a shortcut was added
    var addShortcutLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Adding a shortcut can change the home lists, so recent items, counts and the home
            // fragment's folder sizes are all reloaded.
            viewModel?.fetchRecent(this)
            viewModel?.fetchCount(this)
            if (fragment != null) {
                fragment?.updateFolderItems()
                fragment?.fetchSizeOfDownloadFolder()
                fragment?.fetchInstalledAppsSize()
            }
            Rateus_layer_filemanager.showRateUsLayer(this)
        }

    /**
     * Cloud storage screen. Its result only triggers the rate-us layer.
     */
    private var addDriveLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Rateus_layer_filemanager.showRateUsLayer(this)
        }

    /**
     * Used for PDF viewer launches. RESULT_OK reloads the current folder or the PDF list.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResultLauncherResult(result)
        }

    /**
     * Results from the downloader screen only show the rate-us layer.
     */
    private val downloaderLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            downloaderLauncherCallback(this, result)
        }

    /**
     * Passed to ExitAdWithHomeAd. When the store page returns, the exit banner closes and the
     * in-app update check is refreshed.
     */
    private val playStoreResultCallback: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePlayStoreResult(result)
        }

    /**
     * From the FROM_ALTEREL extra. When true, the activity opens the large-files list instead of
     * the home fragment and back presses use the default behavior. Entry interstitials, the
     * preload and the new-feature dialog are also skipped.
     */
    var isFromAlteRel: Boolean = false

    /**
     * Preferences file where the root back press stores LAST_LOGIN as epoch seconds.
     */
    private val sharedPrefFile = "com.example.new_file_manager"

     /**
      * Last chosen sort order: 1 date newest, 2 date oldest, 3 name A to Z, 4 name Z to A, 5 size
      * largest, 6 size smallest. It is -1 until the user picks one, and the menus save it with
      * saveCustomSorting.
      */
     var sortByValue: Int = -1

    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance of the activity.
         */
        private var isLowMemory = false

        /**
         * Feature ids for the home tools. Every id from 2001 to 2011 is listed in
         * isLowUsageFeature, so entering any of them arms the low-usage exit check.
         */
        const val LTO_ID: Int = 2006

        const val PREMIUM_ID: Int = 2005

        const val SETTINGS_ID: Int = 2004

        const val TRASH_ID: Int = 2003

        const val SCAN_DOC_ID: Int = 2002

        const val SHARE_ON_ID: Int = 2001

        const val LARGE_FILES_ID: Int = 2007

        const val DUPLICATE_FILES_ID: Int = 2008

        const val TEXT_RECOGNITION_ID: Int = 2009

        const val LANGUAGE_ID: Int = 2010

        const val REWARD_ID: Int = 2011

        fun isLowMemory() = isLowMemory

        fun setLowMemory(value: Boolean) {
            isLowMemory = value
        }
    }

    /**
     * Set to false whenever the downloader screen is opened. onCreate also sets it from
     * downloaderExitAdCheck and forces it to true when no ad is available.
     */
    var showVdExitAd: Boolean = false

    // Loads cross-promotion apps for the banner ad, from the holder or else from remote config
    suspend fun bannerAdCPData() = withContext(Dispatchers.Default) {
        // Prefers the app list already held in memory. Only when that list is null or empty does
        // it read the banner cross-promotion list from remote config. Either list goes through
        // InstalledAppFilter.
        val appdataResponse = com.ixrovel.crosspromotion.retrofit.AppDataHolder.getAppDataList()
        if (appdataResponse != null && !appdataResponse.isNullOrEmpty()) {
            InstalledAppFilter(this@FileManagerMainActivity).filter(appdataResponse)
        } else {
            val bannerAdCpData = RemoteConfigUtils.getBannerAdCpData(this@FileManagerMainActivity)
            if (bannerAdCpData != null) {
                InstalledAppFilter(this@FileManagerMainActivity).filter(bannerAdCpData.appDataList)
            }
        }
        // initExitAdIfCreated runs on the main thread, after the filtering work on
        // Dispatchers.Default.
        withContext(Dispatchers.Main) {
            initExitAdIfCreated()
        }
    }

    /**
     * The fragment actually in home_fragment_holder decides which stored field receives the
     * action; since the holder shows one fragment, at most one branch runs. Move, rename, copy to,
     * copy path, hide, unhide, compress and decompress below follow the same pattern.
     */
    private fun onBottomSheetSendClick(activity: FileManagerMainActivity, v: View) {
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListViewPagerFragment){
            activity.itemsListViewPagerFragment?.send()
        }
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListFragment){
            activity.itemsListFragtment?.send()
        }
    }

    private fun onBottomSheetMoveClick(activity: FileManagerMainActivity, v: View) {
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListViewPagerFragment){
            activity.itemsListViewPagerFragment?.move()
        }
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListFragment){
            activity.itemsListFragtment?.move()
        }
    }

    /**
     * Unlike the other bottom actions, this goes to itemsListFragtment without checking what the
     * holder contains.
     */
    private fun onBottomSheetSaveStatusesClick(activity: FileManagerMainActivity, v: View) {
        activity.itemsListFragtment?.saveStatuses();
    }

    private fun onBottomSheetRenameClick(activity: FileManagerMainActivity, v: View) {
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListViewPagerFragment){
            activity.itemsListViewPagerFragment?.rename()
        }
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListFragment){
            activity.itemsListFragtment?.rename()
        }
    }

    private fun onBottomSheetCopyToClick(activity: FileManagerMainActivity, v: View) {
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListViewPagerFragment){
            activity.itemsListViewPagerFragment?.copy_to()
        }
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListFragment){
            activity.itemsListFragtment?.copy_to()
        }
    }

    private fun onBottomSheetCopyPathClick(activity: FileManagerMainActivity, v: View) {
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListViewPagerFragment){
            activity.itemsListViewPagerFragment?.copy_path()
        }
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListFragment){
            activity.itemsListFragtment?.copy_path()
        }
    }

    private fun onBottomSheetHideClick(activity: FileManagerMainActivity, v: View) {
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListViewPagerFragment){
            activity.itemsListViewPagerFragment?.hide()
        }
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListFragment){
            activity.itemsListFragtment?.hide()
        }
    }

    private fun onBottomSheetUnhideClick(activity: FileManagerMainActivity, v: View) {
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListViewPagerFragment){
            activity.itemsListViewPagerFragment?.unhide()
        }
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListFragment){
            activity.itemsListFragtment?.unhide()
        }
    }

    private fun onBottomSheetCompressClick(activity: FileManagerMainActivity, v: View) {
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListViewPagerFragment){
            activity.itemsListViewPagerFragment?.compress()
        }
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListFragment){
            activity.itemsListFragtment?.compress()
        }
    }

    private fun onBottomSheetDecompressClick(activity: FileManagerMainActivity, v: View) {
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListViewPagerFragment){
            activity.itemsListViewPagerFragment?.decompress()
        }
        if(activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListFragment){
            activity.itemsListFragtment?.decompress()
        }
    }

    // ========== EXIT / HIGH USAGE FEATURE FLOW ==========

    private fun alteRelLauncherResult(activity: FileManagerMainActivity, result: ActivityResult) {
        // RESULT_OK marks the primary action before the exit check runs, so a completed cleanup
        // counts toward showing the low-usage exit ad.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.markPrimaryActionCompleted()
        }
        activity.checkExitHighUsageFeatureAd {
            Rateus_layer_filemanager.showRateUsLayer(activity)
        }
    }

    /**
     * Clearing bannerAdLoaded lets the next category open call loadBannerAd again. Clearing
     * isexitBannerAdvisible lets the next root back press reveal the banner again.
     */
    private fun closeExitBottomBannerAd() {
        hideAd()
        binding.banneradRectangle.visibility = View.GONE
        isexitBannerAdvisible = false
        bannerAdLoaded = false
    }

    // ========== BOTTOM SHEET CLICK LISTENERS ==========

    private fun bottomSheetClickListenerOpenWith(activity: FileManagerMainActivity, itemView: View) {
        // Same routing as the bottom actions above, written as a when on the holder's fragment
        // type. Nothing happens for any other fragment type.
        when (activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder)) {
            is ItemsListFragment -> activity.itemsListFragtment?.openWith()
            is ItemsListViewPagerFragment -> activity.itemsListViewPagerFragment?.openWith()
        }
    }

    private fun bottomSheetClickListenerDelete(activity: FileManagerMainActivity, itemView: View) {
        when (activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder)) {
            is ItemsListFragment -> activity.itemsListFragtment?.delete()
            is ItemsListViewPagerFragment -> activity.itemsListViewPagerFragment?.delete()
        }
    }

    /**
     * Flips the flag first, then sets the icon and the second layer to match the new value, so
     * repeated taps alternate.
     */
    private fun bottomSheetClickListenerToggleMore(activity: FileManagerMainActivity, itemView: View) {
        activity.isBottomMoreExpanded = !activity.isBottomMoreExpanded
        if (activity.isBottomMoreExpanded) {
            activity.binding.bottomnavigation.bottomMoreImg.setImageDrawable(
                activity.getDrawable(com.simplemobiletools.commons.R.drawable.ic_bottom_more_expanded)
            )
            activity.binding.bottomnavigation.firstlayerBtmsheet.show()
        } else {
            activity.binding.bottomnavigation.bottomMoreImg.setImageDrawable(
                activity.getDrawable(com.simplemobiletools.commons.R.drawable.ic_bottom_more_collapsed)
            )
            activity.binding.bottomnavigation.firstlayerBtmsheet.hide()
        }
    }

    private fun bottomSheetClickListenerDetails(activity: FileManagerMainActivity, itemView: View) {
        when (activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder)) {
            is ItemsListFragment -> activity.itemsListFragtment?.details()
            is ItemsListViewPagerFragment -> activity.itemsListViewPagerFragment?.details()
        }
    }

    // ========== ROOT & OTG CHECKS ==========

    private fun checkIfRootAvailable() {
        // Stores root availability in the config, then asks for root only when root exists and
        // root access is enabled. The grant result overwrites enableRootAccess, so a refusal
        // disables root access.
        CoroutineScope(Dispatchers.IO).launch {
            getConfig(this@FileManagerMainActivity).isRootAvailable = RootChecker.isRootAvailable()
            if (getConfig(this@FileManagerMainActivity).isRootAvailable && getConfig(this@FileManagerMainActivity).enableRootAccess) {
                RootHelpers(this@FileManagerMainActivity).askRootIfNeeded { granted ->
                    getConfig(this@FileManagerMainActivity).enableRootAccess = granted
                }
            }
        }
    }

    /**
     * Looks for an OTG mount only when all of these hold: no OTG mount has been handled yet,
     * ActivityUtils.hasPermission(this, 2) passes, a device is connected and no OTG path is
     * stored.
     */
    private fun checkOTGPath() {
        CoroutineScope(Dispatchers.Default).launch {
            if (!getConfig(this@FileManagerMainActivity).wasOTGHandled && ActivityUtils.hasPermission(
                    this@FileManagerMainActivity,
                    2
                )
            ) {
                if (StorageUtils.isOtgConnected(this@FileManagerMainActivity)) {
                    if (getConfig(this@FileManagerMainActivity).OTGPath.length == 0) {

                        // The first storage directory that is neither the primary nor the secondary storage is taken as the OTG path
                        StorageUtils.getStorageDirectories(this@FileManagerMainActivity) {
                            // The first directory that is neither primary nor secondary storage
                            // wins, and the loop stops there. For example, a listed /mnt/usb/ that
                            // matches neither is stored as /mnt/usb. If none qualifies,
                            // wasOTGHandled stays false and the search runs again on the next
                            // launch.
                            for (item in it) {
                                if (item.trimEnd('/') != ActivityUtils.getPrimaryStoragePath(this@FileManagerMainActivity) && item.trimEnd('/') != ActivityUtils.getSecondaryStoragePath(
                                        this@FileManagerMainActivity
                                    )
                                ) {
                                    val foundPath = item
                                    foundPath?.let {

                                        getConfig(this@FileManagerMainActivity).wasOTGHandled = true
                                        getConfig(this@FileManagerMainActivity).OTGPath =
                                            it.trimEnd('/')
                                    }
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // ========== STATUS SAVER BOTTOM SHEET ==========

    private fun createBottomSheet() {
        // Builds the status saver sheet once. Two toggles swap between the WhatsApp and business
        // icon groups, and each tile logs a BTN_Status_Saver event before opening its folder. A
        // native ad is loaded at the end.
        statusBottomSheetView = StatusSaverBottomSheetBinding.inflate(
            getLayoutInflater()
        )
        dialogStatusSaver = BottomSheetDialog(this, com.example.resources.R.style.BottomSheetDialogTheme)
        dialogStatusSaver?.setContentView(statusBottomSheetView!!.root)
        // Selecting one toggle styles it as selected and shows its icon group, and styles the
        // other toggle as unselected with its group hidden. The business toggle below mirrors
        // this.
        statusBottomSheetView?.whatsAppToggle?.setOnClickListener { view ->

            statusBottomSheetView?.whatsAppToggle?.setBackgroundResource(com.example.resources.R.drawable.bg_toggle_selected)
            statusBottomSheetView?.whatsAppToggleTxt?.setTextColor(Color.parseColor("#222222"))

            statusBottomSheetView?.waIcons?.visibility = View.VISIBLE
            statusBottomSheetView?.businessToggle?.setBackgroundResource(com.example.resources.R.drawable.bg_toggle_unselected)
            statusBottomSheetView?.businessToggleTxt?.setTextColor(Color.parseColor("#7C7C7C"))

            statusBottomSheetView?.businessIcons?.visibility = View.GONE

        }

        statusBottomSheetView?.businessToggle?.setOnClickListener { view ->
            statusBottomSheetView?.businessToggle?.setBackgroundResource(com.example.resources.R.drawable.bg_toggle_selected)
            statusBottomSheetView?.businessToggleTxt?.setTextColor(Color.parseColor("#222222"))

            statusBottomSheetView?.businessIcons?.visibility = View.VISIBLE
            statusBottomSheetView?.whatsAppToggle?.setBackgroundResource(com.example.resources.R.drawable.bg_toggle_unselected)
            statusBottomSheetView?.whatsAppToggleTxt?.setTextColor(Color.parseColor("#7C7C7C"))

            statusBottomSheetView?.waIcons?.visibility = View.GONE

        }

        statusBottomSheetView?.waVideos?.setOnClickListener { view ->
            AnalyticsLogger.logEvent(
                this,
                "BTN_Status_Saver",
                "action",
                "wa_videos"
            )
            // Opening the folder is a suspend call, so it runs in lifecycleScope and stops if the
            // activity is destroyed.
            lifecycleScope.launch {
                openWhatsAppVideoStatuses()
            }
        }
        statusBottomSheetView?.waPhotos?.setOnClickListener { view ->
            AnalyticsLogger.logEvent(
                this,
                "BTN_Status_Saver",
                "action",
                "wa_photos"
            )
            lifecycleScope.launch {
                openWhatsAppPhotoStatuses()
            }
        }
        statusBottomSheetView?.waSavedStatus?.setOnClickListener { view ->

            AnalyticsLogger.logEvent(
                this,
                "BTN_Status_Saver",
                "action",
                "wa_saved_status"
            )
            val ref = Ref.ObjectRef<String>()
            ref.element = ""
            CoroutineScope(Dispatchers.Default).launch {
                openSavedStatuses()
            }
        }
        statusBottomSheetView?.imgClose?.setOnClickListener { view ->
            dialogStatusSaver?.dismiss()
        }

        statusBottomSheetView?.tgVideo?.setOnClickListener { view ->

            AnalyticsLogger.logEvent(
                this,
                "BTN_Status_Saver",
                "action",
                "tg_videos"
            )
            lifecycleScope.launch {
                openWhatsAppVideos()
            }
        }
        statusBottomSheetView?.tgPhoto?.setOnClickListener { view ->
            AnalyticsLogger.logEvent(
                this,
                "BTN_Status_Saver",
                "action",
                "tg_photos"
            )
            lifecycleScope.launch {
                openWhatsAppPhotos()
            }
        }
        statusBottomSheetView?.tgSavedStatus?.setOnClickListener { view ->

            AnalyticsLogger.logEvent(
                this,
                "BTN_Status_Saver",
                "action",
                "wa_business_saved_status"
            )
            val ref = Ref.ObjectRef<String>()
            ref.element = ""

            CoroutineScope(Dispatchers.IO).launch {
                openSavedStatus()
            }
        }

        // The native ad loads last, after the sheet's views exist, because it is placed into the
        // sheet's ad container.
        statusSaverAd()

    }

    /**
     * Dismissal stops the crown animation, hides the badge and stores the time in
     * LTO_BADGE_CANCEL_TIME. showLtoBadge then keeps the badge hidden for two hours.
     */
    internal fun hideLtoBadge() {
        try {
            crown?.clearAnimation()
        } catch (e: Throwable) {
        }
        isVisibleLtoCheck = false
        ltoFab?.visibility = View.GONE
        lifecycleScope.launch(Dispatchers.IO) {
            PrefsStore.putLong(this@FileManagerMainActivity, "LTO_BADGE_CANCEL_TIME", System.currentTimeMillis())
        }
    }

    /**
     * On success, reopens the current folder and swaps the empty-state view for the list if it was
     * showing. It then refreshes the media database and shows a toast. pathList must be non-empty
     * here.
     */
    private fun createNewItemCallback(activity: FileManagerMainActivity, z: Boolean, it1: String) {
        if (z) {
            activity.itemsListFragtment?.openPath(activity.pathList[activity.pathList.size - 1])
            if (activity.itemsListFragtment?.binding?.zrpFile?.isVisible == true) {
                activity.itemsListFragtment?.binding?.zrpFile?.hide()
                activity.itemsListFragtment?.binding?.itemListRv?.show()
            }
            activity.updateDatabase(true)
            activity.toast(AppResources.string.folder_created)
        } else {
            activity.toast(myR.string.T0)
        }
    }

    private fun createWelcomeNotification() {
        try {
            // The request code is random in 0 to 999, so repeated welcome notifications usually
            // get distinct PendingIntents. With FLAG_UPDATE_CURRENT, two that share a code would
            // merge.
            val id = Random().nextInt(1000)

            // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
            // only on that branch.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    this, id,
                    Intent(this, SplashScreen::class.java).putExtra("FROM_WELCOME_NOTIFICATION", true),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    this, id,
                    Intent(this, SplashScreen::class.java).putExtra("FROM_WELCOME_NOTIFICATION", true),

                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            GenericNotificationManager.createWelcomeNotification(applicationContext, pendingIntent)
        } catch (ignored: Throwable) {
        }

    }

    /**
     * Enables or greys out the bottom actions. Move, rename, copy to and delete use the first
     * color, white when enabled. Copy path, hide, unhide, compress, decompress and open with use
     * the second: myR.color.c in the light theme and white in the dark theme when enabled. When
     * disabled, both colors are CommonsR.color.e. Send and details are left untouched.
     */
    private fun doOtherOptionWork(workOtherOption: Boolean) {
        val color = if (workOtherOption) AppResources.color.white else CommonsR.color.e
        var color2 = 0
        if (!darktheme) {
            color2 = if (workOtherOption) myR.color.c else CommonsR.color.e
        } else {
            color2 = if (workOtherOption) AppResources.color.white else CommonsR.color.e
        }
        binding.bottomnavigation.bottomMove.isClickable = workOtherOption
        binding.bottomnavigation.bottomMoveImg.setColorFilter(ResourcesCompat.getColor(resources, color, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomMoveTxt.setTextColor((ContextCompat.getColor(this, color)))

        binding.bottomnavigation.bottomRename.isClickable = workOtherOption
        binding.bottomnavigation.bottomRenameImg.setColorFilter(ResourcesCompat.getColor(resources, color, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomRenameTxt.setTextColor(ContextCompat.getColor(this, color))
        binding.bottomnavigation.bottomCopyto.isClickable = workOtherOption
        binding.bottomnavigation.bottomCopytoImg.setColorFilter(ResourcesCompat.getColor(resources, color, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomCopytoTxt.setTextColor(ContextCompat.getColor(this, color))
        binding.bottomnavigation.bottomCopyPath.isClickable = workOtherOption
        binding.bottomnavigation.bottomCopyPathImg.setColorFilter(ResourcesCompat.getColor(resources, color2, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomCopyPathTxt.setTextColor(ContextCompat.getColor(this, color2))
        binding.bottomnavigation.bottomHide.isClickable = workOtherOption
        binding.bottomnavigation.bottomHideImg.setColorFilter(ResourcesCompat.getColor(resources, color2, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomHideTxt.setTextColor(ContextCompat.getColor(this, color2))
        binding.bottomnavigation.bottomUnhide.isClickable = workOtherOption
        binding.bottomnavigation.bottomUnhideImg.setColorFilter(ResourcesCompat.getColor(resources, color2, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomUnhideTxt?.setTextColor(ContextCompat.getColor(this, color2))
        binding.bottomnavigation.bottomCompress.isClickable = workOtherOption
        binding.bottomnavigation.bottomCompressImg.setColorFilter(ResourcesCompat.getColor(resources, color2, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomCompressTxt.setTextColor(ContextCompat.getColor(this, color2))
        binding.bottomnavigation.bottomDecompress.isClickable = workOtherOption
        binding.bottomnavigation.bottomDecompressImg.setColorFilter(ResourcesCompat.getColor(resources, color2, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomDecompressTxt.setTextColor(ContextCompat.getColor(this, color2))
        binding.bottomnavigation.bottomOpenwith.isClickable = workOtherOption
        binding.bottomnavigation.bottomOpenwithImg.setColorFilter(ResourcesCompat.getColor(resources, color2, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomOpenwithTxt.setTextColor(ContextCompat.getColor(this, color2))
        binding.bottomnavigation.bottomDelete.isClickable = workOtherOption
        binding.bottomnavigation.bottomDeleteImg.setColorFilter(ResourcesCompat.getColor(resources, color, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomDeleteTxt.setTextColor(ContextCompat.getColor(this, color))
    }

    private fun downloaderLauncherCallback(activity: FileManagerMainActivity, result: ActivityResult) {
        Rateus_layer_filemanager.showRateUsLayer(activity)
    }

    /**
     * Duplicate removal changes files, so recent items are refetched before the exit check.
     */
    private fun filterDuplicateLauncherCallback(activity: FileManagerMainActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.markPrimaryActionCompleted()
        }
        activity.viewModel?.fetchRecent(activity)
        activity.checkExitHighUsageFeatureAd {
            Rateus_layer_filemanager.showRateUsLayer(activity)
        }
    }

    private fun hiderxLauncherCallback(activity: FileManagerMainActivity, result: ActivityResult) {
        activity.viewModel?.fetchRecent(activity)

        Rateus_layer_filemanager.showRateUsLayer(activity)
    }

    /**
     * Loads every hidden-file count and the home sizes. Recent files are fetched only when
     * AppDataHolder has no keys, since recentFetchCompleted fills it. A VIEW intent with a file
     * path then opens that file; a directory path returns without opening anything.
     */
    private fun initFileManager() {
        viewModel?.fetchHiddenImages(this)
        viewModel?.fetchHiddenVideos(this)
        viewModel?.fetchHiddenAudios(this)
        viewModel?.fetchHiddenDocuments(this)
        viewModel?.fetchHiddenApk(this)
        viewModel?.fetchHiddenZip(this)
        viewModel?.fetchCount(this)
        fragment?.fetchSizeOfDownloadFolder()
        fragment?.fetchInstalledAppsSize()

        if (AppDataHolder.mfinalValues?.mKeys == null || AppDataHolder.mfinalValues?.mKeys?.isEmpty() == true) {
            viewModel?.fetchRecent(this)
        }
        if (intent.action == "android.intent.action.VIEW" && intent.data != null) {
            intent.data!!.path?.let {
                if (File(it).isDirectory)
                    return
                tryOpenPathIntent(it, false)
            }
        }
    }

    /**
     * Does nothing until onboarding is settled, which a non-null onboardingSharedPreferenceVal
     * signals. Then it launches any referrer offer and logs the app open.
     */
    internal fun inAppMsg() {
        if (onboardingSharedPreferenceVal == null) return
        checkFromReferrerAndLaunch()
        AnalyticsEvents.logAppOpen(this, "fm_main_screen")
    }

    /**
     * Inflates a fresh mini player on each call and replaces whatever flAppBaseBar held. All
     * button handlers are rebound to the current service reference.
     */
    private fun initVideoTuple() {
        val view = layoutInflater.inflate(com.ixrovel.themelibrary.R.layout.s, null)
        mVideoTuple = view.findViewById(R.id.c0)
        videoImage = view.findViewById(R.id.a0)
        videoTitle = view.findViewById(R.id.f0)
        videoDuration = view.findViewById(R.id.Z)
        val videoPlayPrevious = view.findViewById<AppCompatImageButton>(R.id.e0)
        videoPlayIcon = view.findViewById(R.id.d0)
        val videoPlayNext = view.findViewById<AppCompatImageButton>(R.id.b0)
        val videoPlayClose = view.findViewById<AppCompatImageButton>(R.id.e)


        mVideoTuple?.setOnClickListener {
            // In test-ads mode the player screen opens directly. Otherwise VideoTupleTask handles
            // the open, tied to this activity's lifecycle.
            if (AdConfigCache.isTestAdsMode()) {
                try {
                    startActivity(Intent(applicationContext, BackgroundAudioPlayerActivity::class.java))
                } catch (ex: java.lang.Exception) {
                }
            } else {
                VideoTupleTask(this).executeForActivityLifeCycle(this)
            }

        }
        videoPlayIcon?.setOnClickListener {
            // Toggles playback and sets the icon for the new state. With no bound service, the tap
            // does nothing.
            backgroundPlayService?.apply {
                when (isPlaying()) {
                    true -> {
                        pausePlayback()
                        videoPlayIcon?.setImageResource(com.ixrovel.themelibrary.R.drawable.I)
                    }

                    false -> {
                        resumePlayback()

                        videoPlayIcon?.setImageResource(com.ixrovel.themelibrary.R.drawable.H)
                    }

                    else -> {}
                }
            }
        }
        videoPlayPrevious.setOnClickListener {
            backgroundPlayService?.playPrevious()

        }
        videoPlayNext.setOnClickListener {
            backgroundPlayService?.playNext()

        }
        // Sends action_stop to the service as a foreground-service start and hides the bar
        // immediately.
        videoPlayClose.setOnClickListener {
            try {
                val refreshUI = Intent(applicationContext, CommonBackgroundPlayService::class.java)
                refreshUI.action = "action_stop"
                startForegroundService(refreshUI)
                binding.flAppBaseBar.visibility = View.GONE

            } catch (ex: java.lang.Exception) {
            }
        }
        binding.flAppBaseBar.removeAllViews()
        binding.flAppBaseBar.addView(view)
        Log.d("play_background", "initVideoTuple: $binding.flAppBaseBar")
    }

    /**
     * Startup wiring, run from onCreate's coroutine. It covers prefs and remote ads on IO, the
     * welcome notification, the entry interstitial or notification ad, and the view-model
     * observers. It also sets up the status-saver or home content, the layout icon, the click
     * handlers and the search listener.
     */
    private fun initView() {
        // Night mode, the cross-promotion dialog and the banner cross-promotion list load off the
        // main thread. isShowHomeAd posts its dialog back through runOnUiThread.
        lifecycleScope.launch(Dispatchers.IO) {
            nightmode = PrefsStore.getBoolean(this@FileManagerMainActivity, "NIGHT_MODE", false)
            darktheme = nightmode
            isShowHomeAd()
            bannerAdCPData()
        }
        checkOTGPath()
        if (AppUtils.isPremiumUser()) {
            isPremiumUser = true
            binding.premiumicon.hide()
        }

        isShowUpdate = intent.getBooleanExtra("IS_SHOW_INAPP_UPDATE", false)

        // Welcome notification: nothing happens when isFirstTimeUser returns true. Up to API 31
        // the notification is posted directly. Above API 31 it is posted only when
        // POST_NOTIFICATIONS is granted and notifications are enabled.
        lifecycleScope.launch {
            newUser = withContext(Dispatchers.IO) {
                isFirstTimeUser()
            }
            if (newUser) {
                return@launch
            }

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                AnalyticsLogger.logScreenEvent(this@FileManagerMainActivity, "HomeScreen", "first_time_user", "")
                createWelcomeNotification()
                withContext(Dispatchers.IO) {
                    markFirstTimeUserAfterNotification()
                }
            }

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        this@FileManagerMainActivity, Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                    if (notificationManager.areNotificationsEnabled()) {
                        createWelcomeNotification()
                        withContext(Dispatchers.IO) {
                            setFirstTimeUserAgain()
                        }
                    }
                }
            }
        }
        fromNotification = intent.getBooleanExtra("FROM_NOTIFICATION", false)
        // A normal launch loads the entry interstitial. This is skipped when the activity came
        // from the cleaner, when notDisabledCheck fails, or when isEntryInstEnabled is false.
        if (!fromNotification) {
            if (!isFromAlteRel) {
                lifecycleScope.launch {
                    val isAllowed = withContext(Dispatchers.IO) {
                        notDisabledCheck(this@FileManagerMainActivity)
                    }
                    if (!isAllowed) return@launch
                    val shouldLoadAd = withContext(Dispatchers.IO) {
                        isEntryInstEnabled()
                    }
                    if (shouldLoadAd) {
                        loadInterstitialAd(
                            this@FileManagerMainActivity,
                            AdConfig.getInterstitialAdId(),
                            null
                        )
                    }
                }
            }

        } else {
            // A notification launch shows the ad that AppSession holds, with its callback set. The
            // stored state is then cleared, so the same ad is not shown twice.
            val dataFlow = AppSession.getOrCreateInstance().getAdState()
            Log.d("common_ad", "initView: $dataFlow")
            AppSession.getOrCreateInstance().getAdState()?.setAdEventCallback(initView4Callback(dataFlow))
            AppSession.getOrCreateInstance().getAdState()?.show(this)
            AppSession.getOrCreateInstance().setCurrentAdState(null)
        }
        // Created only here. Any earlier use of viewModel went through ?. and did nothing.
        viewModel = ViewModelProvider(this).get(DataViewModel::class.java)
        viewModel?.fetchSavedStatusCount(this@FileManagerMainActivity)
        viewModel?.fetchBusinessSavedStatusCount(this@FileManagerMainActivity)
        // Visibility is only switched on, when the count is above zero. The text and color are
        // refreshed on every emission, and a null emission throws at count!!.
        viewModel?.saved_status?.observe(this) { count ->
            // Update the UI with the count
            if (count!! > 0) {
                binding.savedStatusTxt.visibility = View.VISIBLE
                binding.lastSavedStatusTxt.visibility = View.VISIBLE
            }
            binding.savedStatusTxt.text = "Saved"
            binding.savedStatusTxt.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@FileManagerMainActivity, R.color.colorPrimary
                    )
                )
            )

            binding.lastSavedStatusTxt.text = "$count images"
            binding.lastSavedStatusTxt.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@FileManagerMainActivity, R.color.colorPrimary
                    )
                )
            )
        }
        // Same handling for the business saved-status count.
        viewModel?.business_saved_status?.observe(this) { count ->
            // Update the UI with the count
            if (count!! > 0) {
                binding.businessSavedStatusTxt.visibility = View.VISIBLE
                binding.businessLastSavedStatusTxt.visibility = View.VISIBLE
            }
            binding.businessSavedStatusTxt.text = "Saved"
            binding.businessSavedStatusTxt.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@FileManagerMainActivity, R.color.colorPrimary
                    )
                )
            )

            binding.businessLastSavedStatusTxt.text = "$count images"
            binding.businessLastSavedStatusTxt.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@FileManagerMainActivity, R.color.colorPrimary
                    )
                )
            )
        }

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        fromVideoDownloaderStatusSaver = intent.getBooleanExtra("FROM_VIDEO_DOWNLOADER_STATUS_SAVER_EXTRA", false)
        // Status-saver launches skip the file-manager data load and the root check.
        if (fromVideoDownloaderStatusSaver != true) {
            initFileManager()
            checkIfRootAvailable()
        }

        // Records the first launch time once; later launches keep the stored value.
        if (applicationContext.splashPreferences().firstLaunchTime < 1L) {
            applicationContext.splashPreferences().firstLaunchTime = System.currentTimeMillis()
        }

        fromVideoDownloaderStatusSaver = intent.getBooleanExtra("FROM_VIDEO_DOWNLOADER_STATUS_SAVER_EXTRA", false)

        if (fromVideoDownloaderStatusSaver == true) {
            val typeWaOrTelegram =
                intent.getIntExtra("TYPE_WA_OR_TELEGRAM_EXTRA", -1)
            val statusType = intent.getStringExtra("STATUS_TYPE_EXTRA")

            // The 902 branch resolves the business status folders, while 901 uses the WhatsApp
            // status folder helpers. Any other type opens nothing.
            when (typeWaOrTelegram) {
                901 -> {
                    when (statusType) {
                        "Saved Status" -> {
                            var waDir = ""
                            val coroutineScope = CoroutineScope(Dispatchers.Default)
                            coroutineScope.launch {
                                waDir = whatsAppVideoStatusesDir()
                                withContext(Dispatchers.Main) {
                                    onCategoryClick(
                                        14, waDir, false, WhatsappPhotoFilter(), typeWaOrTelegram, statusType
                                    )
                                }
                            }
                        }

                        "Whatsapp Photos" -> {
                            lifecycleScope.launch {
                                val path = withContext(Dispatchers.IO) {
                                    whatsAppPhotoStatusesDir()
                                }

                                onCategoryClick(
                                    14, path, false, WhatsappPhotoFilter(), typeWaOrTelegram, statusType
                                )
                            }

                        }

                        "Whatsapp Videos" -> {
                            lifecycleScope.launch {
                                val path = withContext(Dispatchers.IO) {
                                    whatsAppVideoStatusesDir()
                                }

                                onCategoryClick(
                                    14, path, false, WhatsappVideoFilter(), typeWaOrTelegram, statusType
                                )
                            }
                        }
                    }
                }

                902 -> {
                    when (statusType) {
                        "Saved Status" -> {
                            var waDir = ""
                            val coroutineScope = CoroutineScope(Dispatchers.IO)
                            coroutineScope.launch {
                                // Opens saved business statuses only on API 30 and above, and only
                                // when read permission is granted or the SDK is 36 or higher;
                                // otherwise nothing opens. The media folder is preferred when it
                                // exists.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    // Check for READ_EXTERNAL_STORAGE permission
                                    if (ContextCompat.checkSelfPermission(
                                            this@FileManagerMainActivity, Manifest.permission.READ_EXTERNAL_STORAGE
                                        ) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= 36
                                    ) {
                                        val waMediaCenter =
                                            "${Environment.getExternalStorageDirectory().absolutePath}/Android/media/com.whatsapp.w4b"

                                        if (!File(waMediaCenter).exists()) {
                                            waDir = getBusinessStatusesDir()
                                        } else {
                                            waDir = waMediaCenter

                                        }
                                        delay(10)
                                        // Launch CategoryPicker with the access path
                                        onCategoryClick(
                                            14, waDir, false, WhatsappPhotoFilter(), typeWaOrTelegram, statusType
                                        )
                                    }
                                }
                            }
                        }

                        "Whatsapp Photos" -> {
                            onCategoryClick(
                                14, getBusinessStatusesDir(), false, WhatsappPhotoFilter(), typeWaOrTelegram, statusType
                            )
                        }

                        "Whatsapp Videos" -> {
                            onCategoryClick(
                                14, getBusinessStatusesDir(), false, WhatsappVideoFilter(), typeWaOrTelegram, statusType
                            )
                        }
                    }
                }
            }
        } else if (isFromAlteRel) {
            openLargeFiles()
        } else {
            // A default launch shows the home fragment.
            loadHomeFragment()
        }

        if (intent != null) {
            intent.extras
        }

        // The grid preference is read on IO. The activity may be gone by the time the coroutine
        // resumes, so the Glide icon update is skipped in that case.
        lifecycleScope.launch {
            // Perform initialization and data retrieval in the background
            val isgriLayout = withContext(Dispatchers.IO) {
                isGridView()
            }

            // Update the UI after initialization and data retrieval
            gridLayout = isgriLayout

            if (!ThemeUtils.isActivityAlive(this@FileManagerMainActivity)) return@launch

            if (isNightModeOn(this@FileManagerMainActivity)) {
                if (gridLayout) {
                    Glide.with(this@FileManagerMainActivity).load(R.drawable.ic_file_manager_grid_138_dark)
                        .into(binding.changeLayout)
                } else {
                    Glide.with(this@FileManagerMainActivity).load(R.drawable.ic_file_manager_22_list_dark)
                        .into(binding.changeLayout)
                }

            } else {
                if (gridLayout) {
                    Glide.with(this@FileManagerMainActivity).load(R.drawable.ic_file_manager_grid_138)
                        .into(binding.changeLayout)
                } else {
                    Glide.with(this@FileManagerMainActivity).load(R.drawable.ic_file_manager_22_list)
                        .into(binding.changeLayout)
                }
            }
        }

        binding.sortby?.setOnClickListener { showSortMenu(it) }
        binding.threedot?.setOnClickListener { showThreeDotMenu(it) }
        binding.infoBtn.setOnClickListener { showStatusSaverGuide(it) }
        binding.changeLayout?.setOnClickListener { toggleLayout(it) }
        binding.tvPressExitBannerRec.setOnClickListener { onBackPressedExit(it) }
        binding.exitCancelBannerRec.setOnClickListener { hideBannerAd(it) }
        // Premium users already have premium, so taps are ignored.
        binding.premiumicon.setOnClickListener {
            if (isPremiumUser) return@setOnClickListener
            onPremiumClick(it)
        }
        binding.hiderx.setOnClickListener { onHiderxClick(it) }
        binding.searchContainer.setOnClickListener { onSearchClick(it) }
        binding.setting.setOnClickListener { onSettingsClicked(this, it) }

        bottomSheetClickListener()
        binding.backMain.setOnClickListener { onBackClicked(this, it) }
        binding.searchDf.setOnSearchClickListener { onSearchIconClicked(this, it) }
        binding.search.setOnClickListener { onSearchButtonClicked(this, it) }
        binding.searchDf.setOnCloseListener { onSearchClosed(this) }

        binding.searchDf?.let { searchDf ->
            searchDf.setSubmitButtonEnabled(false)
            searchDf.queryHint = getString(com.example.resources.R.string.search_hint)

            searchDf.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Only logs the query length and the current list size. Returning false lets the
                // SearchView apply its default submit handling.
                override fun onQueryTextSubmit(query: String): Boolean {
                    val adapterCount = itemsListFragtment?.mainAdapter?.itemCount ?: 0

                    AdEventLogger.logEvent(
                        this@FileManagerMainActivity, "search_used", mapOf(
                            "keyword_length" to query.length.toString(), "result_count" to adapterCount.toString()
                        )
                    )
                    return false
                }

                // Ignored unless search is open. Empty text clears results in both list types, and
                // a search started from home goes to searchDataChanged. Otherwise the holder's
                // fragment type picks searchItem or searchInFolder. The return value is true in
                // every case.
                override fun onQueryTextChange(newText: String): Boolean {
                    if (isSearchOpen) {
                        if (TextUtils.isEmpty(newText)) {
                            itemsListFragtment?.binding?.zrpFile?.hide()
                            itemsListFragtment?.binding?.itemListRv?.hideView()
                            itemsListFragtment?.searchTextIsEmpty()
                            if (supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListViewPagerFragment) itemsListViewPagerFragment?.searchTextIsEmpty()
                        } else if (isSearchOnItemsFragment) {
                            itemsListFragtment?.searchDataChanged(newText)
                        } else {
                            val f = supportFragmentManager.findFragmentById(R.id.home_fragment_holder)

                            when (f) {
                                is ItemsListViewPagerFragment -> {
                                    itemsListViewPagerFragment?.searchItem(newText)
                                }

                                is ItemsListFragment -> {
                                    itemsListFragtment?.searchInFolder(newText)
                                }

                                else -> {
                                    return true
                                }
                            }
                        }
                    }
                    return true
                }
            })
        }

        // The inner text field is looked up by the material search_src_text id so that its colors
        // can be themed.
        val searchIcon = findViewById<SearchView>(R.id.search_df)
        val editText = searchIcon?.findViewById<EditText>(com.google.android.material.R.id.search_src_text)

        lifecycleScope.launch {
            applySearchTextColors(this@FileManagerMainActivity, editText)
        }
    }

    private fun onStatusCountChanged(integer: Int) {
        statusCount = integer
        setSavedStatusCount()

    }

    private fun onBusinessStatusCountChanged(integer: Int) {
        businessStatusCount = integer
        setbusinessSavedStatusCount()
    }

    /**
     * Sort popup for list categories. The show-hidden check mark and isSortingSaved are set in a
     * coroutine after the popup is built. The click handler reads isSortingSaved only when an item
     * is chosen.
     */
    private fun showSortMenu(view: View) {
        val currSortValue = config.shouldShowHidden

        val threeDotvisible = PopupMenu(this, binding.sortby)
        threeDotvisible.menuInflater.inflate(R.menu.sortby_name_menu, threeDotvisible.menu)
        if (folderClick == 22) {
            threeDotvisible.menu.findItem(R.id.sort_show_hidden).isVisible = false
        }

        var isSortingSaved = true


        // Captured when the popup opens. The sort calls pass this value even if the setting
        // changes before a choice is made.
        val shouldShowHidden = currSortValue


        lifecycleScope.launch {
            isSortingSaved = config.wasSortingSavedByUser()
            val shouldShowHidden = config.shouldShowHidden
            val showHiddenBeforeToday = config.wasHiddenShownBeforeToday()

            // With hidden files shown, the item is checked; saving is off if hidden files were
            // shown before today and on otherwise. With hidden files not shown, saving is on if
            // they were shown before today; otherwise saving is off and the item is unchecked.
            when {
                shouldShowHidden -> {
                    if (showHiddenBeforeToday) {

                        threeDotvisible.menu.findItem(R.id.sort_show_hidden).isChecked = true
                        isSortingSaved = false
                    } else {
                        isSortingSaved = true
                        threeDotvisible.menu.findItem(R.id.sort_show_hidden).isChecked = true
                    }
                }

                else -> {
                    if (showHiddenBeforeToday) {
                        isSortingSaved = true

                    } else {
                        isSortingSaved = false
                        threeDotvisible.menu.findItem(R.id.sort_show_hidden).isChecked = false

                    }
                }
            }

        }

        // Each sort item logs an event, sets sortByValue and calls the matching method on
        // whichever list type the holder contains.
        threeDotvisible.setOnMenuItemClickListener { item ->
            val id = item.itemId
            when (id) {
                R.id.sort_show_hidden -> {
                    setupShowHidden(item)
                }

                R.id.msize_smallest_first -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "Size",
                        "Size_smallest_first"
                    )
                    sortByValue = 6

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.size_smallest_first_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.size_smallest_first_threedot(shouldShowHidden)
                    }
                }

                R.id.msize_largest_first -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "Size",
                        "Size_largest_first"
                    )
                    sortByValue = 5

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.size_largest_first_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.size_largest_first_threedot(shouldShowHidden)
                    }
                }

                // The header item only logs. It still reaches the save step below, which then
                // saves the previous sortByValue, or -1 if none was picked.
                R.id.msort -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy_Click",
                        "BTN_SortBy_Click",
                        "BTN_SortBy_Click"
                    )
                }


                R.id.mdate_old_first -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "Date",
                        "Date_oldest"
                    )
                    sortByValue = 2
                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.date_old_first_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.date_old_first_threedot(shouldShowHidden)
                    }
                }

                R.id.mdate_new_first -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "Date",
                        "Date_newest"
                    )
                    sortByValue = 1
                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.date_new_first_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.date_new_first_threedot(shouldShowHidden)
                    }
                }

                R.id.mfile_name_a_z -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "File_Name",
                        "File_Name_a_z"
                    )
                    sortByValue = 3

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.file_name_a_z_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.file_name_a_z_threedot(shouldShowHidden)
                    }
                }

                R.id.mfile_name_z_a -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "File_Name",
                        "File_Name_z_a"
                    )
                    sortByValue = 4

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.file_name_z_a_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.file_name_z_a_threedot(shouldShowHidden)
                    }
                }

            }
            // Saves the global sort (path null) only when isSortingSaved ended up true.
            if (isSortingSaved) {
                config.saveCustomSorting(
                    path = null,
                    value = sortByValue,
                )
            }
            true
        }
        threeDotvisible.show()
    }

    /**
     * Overflow popup with the same sort items plus show-hidden and create folder. The same
     * check-mark and saving rules as in showSortMenu apply.
     */
    private fun showThreeDotMenu(view: View) {
        val threeDotvisible = PopupMenu(this, binding.threedot)

        val shouldShowHidden = config.shouldShowHidden
        threeDotvisible.menuInflater.inflate(R.menu.menu_file_manager, threeDotvisible.menu)
        // The status saver category (14) cannot create folders.
        if (folderClick == 14) {
            threeDotvisible.menu.findItem(R.id.create_new_folder).isVisible = false
        }
        var isSortingSaved = true


        lifecycleScope.launch {
            isSortingSaved = config.wasSortingSavedByUser()
            val shouldShowHidden = config.shouldShowHidden
            val showHiddenBeforeToday = config.wasHiddenShownBeforeToday()

            when {
                shouldShowHidden -> {
                    if (showHiddenBeforeToday) {

                        threeDotvisible.menu.findItem(R.id.settings_show_hidden).isChecked = true
                        isSortingSaved = false
                    } else {
                        isSortingSaved = true
                        threeDotvisible.menu.findItem(R.id.settings_show_hidden).isChecked = true
                    }
                }

                else -> {
                    if (showHiddenBeforeToday) {
                        isSortingSaved = true

                    } else {
                        isSortingSaved = false
                        threeDotvisible.menu.findItem(R.id.settings_show_hidden).isChecked = false

                    }
                }
            }

        }


        threeDotvisible.setOnMenuItemClickListener { item ->
            val id = item.itemId
            when (id) {
                R.id.settings_show_hidden -> {
                    setupShowHidden(item)
                }

                R.id.size_smallest_first -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "Size",
                        "Size_smallest_first"
                    )
                    sortByValue = 6

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.size_smallest_first_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.size_smallest_first_threedot(shouldShowHidden)
                    }


                }

                R.id.size_largest_first -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "Size",
                        "Size_largest_first"
                    )
                    sortByValue = 5

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.size_largest_first_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.size_largest_first_threedot(shouldShowHidden)
                    }

                }

                R.id.sort -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy_Click",
                        "BTN_SortBy_Click",
                        "BTN_SortBy_Click"
                    )
                }


                R.id.date_old_first -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "Date",
                        "Date_oldest"
                    )
                    sortByValue = 2

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.date_old_first_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.date_old_first_threedot(shouldShowHidden)
                    }

                }

                R.id.date_new_first -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "Date",
                        "Date_newest"
                    )
                    sortByValue = 1

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.date_new_first_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.date_new_first_threedot(shouldShowHidden)
                    }

                }

                R.id.file_name_a_z -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "File_Name",
                        "File_Name_a_z"
                    )
                    sortByValue = 3

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.file_name_a_z_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.file_name_a_z_threedot(shouldShowHidden)
                    }
                }

                R.id.file_name_z_a -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "File_Name",
                        "File_Name_z_a"
                    )
                    sortByValue = 4

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.file_name_z_a_threedot(
                            shouldShowHidden

                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.file_name_z_a_threedot(shouldShowHidden)
                    }
                }

                // Create folder leaves sortByValue unchanged but still passes through the save
                // step.
                R.id.create_new_folder -> {
                    createNewItem()
                }

            }
            if (isSortingSaved) {
                config.saveCustomSorting(
                    path = null,
                    value = sortByValue,
                )
            }
            true
        }
        threeDotvisible.show()
    }

    /**
     * A transparent window background lets the guide layout's own shape show.
     */
    private fun showStatusSaverGuide(view: View) {
        val dialogView = layoutInflater.inflate(R.layout.status_saver_guide, null)
        val statusguidDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(true)
            .create()
        statusguidDialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        statusguidDialog.show()
    }

    /**
     * Flips the grid flag, stores folder view as off on IO, and updates the icon for the current
     * theme. Only the list fragment in the holder is told; the home fragment is not.
     */
    private fun toggleLayout(view: View) {
        val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
            R.id.home_fragment_holder
        )
        gridLayout = !gridLayout
        lifecycleScope.launch(Dispatchers.IO) {
            isFolderView = false
            config.storeFullFolderState(isFolderView)
            FolderView.setSelectedFolderName(this@FileManagerMainActivity, null)
        }
        if (gridLayout) {
            if (ThemeHelper.isDarkTheme(this)) {
                Glide.with(this).load(R.drawable.ic_file_manager_grid_138_dark)
                    .into(binding.changeLayout)
            } else {
                Glide.with(this).load(R.drawable.ic_file_manager_grid_138)
                    .into(binding.changeLayout)
            }

            if (itemsListViewPagerFragment is ItemsListFragment) {
                itemsListFragtment?.changeLayoutStyle(gridLayout)
            }
            if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                this.itemsListViewPagerFragment?.changeLayout(gridLayout)
            }
        } else {
            if (ThemeHelper.isDarkTheme(this)) {

                Glide.with(this).load(R.drawable.ic_file_manager_22_list_dark)
                    .into(binding.changeLayout)
            } else {
                Glide.with(this).load(R.drawable.ic_file_manager_22_list)
                    .into(binding.changeLayout)

            }

            if (itemsListViewPagerFragment is ItemsListFragment) {
                itemsListFragtment?.changeLayoutStyle(gridLayout)
            }
            if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                this.itemsListViewPagerFragment?.changeLayout(gridLayout)
            }
        }


    }

    /**
     * Calls the superclass back handling directly, so this activity's own onBackPressed logic does
     * not run.
     */
    private fun onBackPressedExit(view: View) {
        CoroutineScope(Dispatchers.IO).launch {
        }

        super.onBackPressed()
    }

    /**
     * Same cleanup as closeExitBottomBannerAd, for the banner's cancel button.
     */
    private fun hideBannerAd(view: View) {

        hideAd()
        binding.banneradRectangle.visibility = View.GONE
        // UPDATE STATE
        isexitBannerAdvisible = false
        bannerAdLoaded = false

    }

    /**
     * Closes any exit banner first. When offline, it shows the no-internet sheet and stops;
     * otherwise it starts billing on IO and logs the tap.
     */
    private fun onPremiumClick(view: View) {
        exitOnClickTwice = 0
        if (isexitBannerAdvisible) {
            closeExitBottomBannerAd()
        }
        val utils = ThemeUtils
        if (!utils.isNetworkConnected(this)) {

            utils.showBottomSheet(this, com.example.resources.R.layout.no_internet_bottom_sheet)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            launchIapBilling()
        }

        eventTracker.logEvent(
            "hp_event",
            mapOf(
                "action" to "premium_icon"
            )
        )
        AnalyticsEvents.logSplashFirstAction(
            baseContext,
            "premium_icon"
        )
    }

    /**
     * runCatching swallows any exception from the launch or the logging.
     */
    private fun onHiderxClick(view: View) {
        runCatching {
            // RESET
            exitOnClickTwice = 0
            if (isexitBannerAdvisible) closeExitBottomBannerAd()

            // LAUNCH
            val intent = Intent(this, HiderxSplashScreen::class.java)
            hiderxLauncher.launch(intent)
            eventTracker.logEvent(
                "hp_event",
                mapOf(
                    "action" to "hiderx"
                )
            )
            AnalyticsEvents.logSplashFirstAction(
                baseContext,
                "hiderx"
            )
        }
    }

    private fun onSearchClick(view: View) {
        if (isexitBannerAdvisible) {
            closeExitBottomBannerAd()

        }

            // Expands the SearchView programmatically and marks search as open, so query changes
            // are handled.
            binding.searchDf.isIconified = false
            isSearchOpen = true
            if (binding.myhint.visibility == View.VISIBLE) {
                binding.myhint.visibility = View.GONE
            }
    }

    /**
     * Registers settings as low-usage feature 2004 before launching, so the result callback's exit
     * check has a feature to evaluate. When RemoteConfigUtils.isDisabled is true, the launch waits
     * for AdShowGate.
     */
    private fun onSettingsClicked(
        activity: FileManagerMainActivity, it: View
    ) {
        activity.onLowUsageFeatureEntered(2004)
        activity.eventTracker.logEvent("hp_event", mapOf("action" to "settings"))
        AnalyticsEvents.logSplashFirstAction(activity.baseContext, "settings")
        if (activity.isexitBannerAdvisible) {
            activity.closeExitBottomBannerAd()
        }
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

    /**
     * From the home screen, the search opens category 9 as a list and marks search as running on
     * it. From a category, it logs where the search came from and clears both home-search flags.
     */
    private fun onSearchIconClicked(
        activity: FileManagerMainActivity, it: View
    ) {
        activity.binding.toolbar.visibility = View.VISIBLE
        activity.binding.myhint?.visibility = View.GONE
        activity.itemsListFragtment?.isSearchClicked = true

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
        // Forwards the tap to the SearchView, so the same open handling runs.
        activity.binding.searchDf.performClick();
        activity.eventTracker.logEvent("hp_event", mapOf("action" to "search"))
        AnalyticsEvents.logSplashFirstAction(activity.baseContext, "search")
    }

    /**
     * Closing a search started from home also backs out of the list it opened. Returning false
     * keeps the SearchView's default close behavior.
     */
    private fun onSearchClosed(activity: FileManagerMainActivity): Boolean {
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

    /**
     * Skipped for premium users. The first run only records the current time, so the first dialog
     * waits a full interval. For example, homeAdTimeInHrs 24 gives 86,400,000 ms. After that, the
     * dialog shows if the promoted app is missing, and the time is reset.
     */
    private fun isShowHomeAd() {
        if (AppUtils.isPremiumUser()) {
            return
        }
        homeAdData = RemoteConfigUtils.getHomeAdDialogData(this)
        homeAdTimeInHrs = RemoteConfigUtils.getHomeAdTimeHours(this)
        val prefs = SharedPrefs
        lastHomeAdShowTime = prefs.getLong(this, "HOME_AD_TIME")
        if (lastHomeAdShowTime == 0L) {
            lastHomeAdShowTime = System.currentTimeMillis()
            prefs.putLong(this, "HOME_AD_TIME", System.currentTimeMillis())
        }
        if (homeAdTimeInHrs > 0 && (System.currentTimeMillis() - lastHomeAdShowTime > (1000L * 60 * 60 * homeAdTimeInHrs))) {
            val adData = homeAdData
            if (adData != null && !TextUtils.isEmpty(adData.packageName) && !isPackageExist(
                    this, adData.packageName!!
                )
            ) {
                runOnUiThread {
                    runCatching {
                        if (ThemeUtils.isActivityAlive(this)) {
                            this.showCPAdDialog(adData)
                            AnalyticsLogger.logEvent(this, "Home_screen_CP_Ad", "shown", "shown")
                        }
                    }
                }
                prefs.putLong(this, "HOME_AD_TIME", System.currentTimeMillis())
            }
        }
    }

    /**
     * Sort is hidden when the home fragment is on the Audio, Videos or Photos folder under the
     * storage path.
     */
    private fun isSortByVisible(): Boolean {
        val currentPath = fragment?.currentPath
        val audioPath = ActivityUtils.getStoragePath(this) + "/Audio"
        val videoPath = ActivityUtils.getStoragePath(this) + "/Videos"
        val photoPath = ActivityUtils.getStoragePath(this) + "/Photos"
        return currentPath != audioPath && currentPath != videoPath && currentPath != photoPath


    }

    /**
     * Opens the PDF viewer through resultLauncher, so its result reloads the list.
     */
    private fun openPdfViewer(activity: FileManagerMainActivity, it: FileItem) {
        activity.resultLauncher.launch(
            PdfViewerActivity.launchPdfFromPath(
                activity, it.path, it.name, saveTo.ASK_EVERYTIME, false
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

    /**
     * bannerExitAdLoaded latches true on the first successful load, and later failures do not
     * clear it here. adRoundCorner follows each load result.
     */
    private fun loadCpForExit() {

        exitAdWithHomeAd = ExitAdWithHomeAd(
            this,
            binding.txtWait,
            playStoreResultCallback
        ) { isLoaded ->
            runCatching {
                if (!bannerExitAdLoaded) bannerExitAdLoaded = isLoaded
                binding.adRoundCorner.visibility = if (isLoaded) View.VISIBLE else View.GONE
            }
        }

    }

    /**
     * Shows the home container and re-shows the offer badge if it is allowed. The home fragment is
     * created once; later calls only refetch recent items, counts and saved statuses. runCatching
     * swallows failures.
     */
    private fun loadHomeFragment() {
        isSearchOpen = false;
        runCatching {
            binding.homeFragmentHolder01.visibility = View.VISIBLE
            binding.homeFragmentHolder.visibility = View.GONE
            isVisibleLtoBadge()
            runCatching {
                binding.homeFragmentHolder.removeAllViews()
            }
            val fragmentManager = supportFragmentManager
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

    /**
     * Skipped for premium users or a missing view. Otherwise it fills the ad view and replaces
     * whatever the sheet's ad container held.
     */
    private fun loadNative(nativeAd: NativeAd?, adView: LinearLayout?) {
        if (adView != null && !(AppUtils.isPremiumUser())) {
            val statusSaver = adView.findViewById<NativeAdView>(R.id.ad_status_saver)
            HiderUtils.populateAdViewWithIcon(nativeAd, statusSaver)
            statusBottomSheetView?.nativeAdStatusSaver?.removeAllViews()
            statusBottomSheetView?.nativeAdStatusSaver?.addView(adView)
            statusBottomSheetView?.nativeAdStatusSaver?.visibility = View.VISIBLE
        }
    }

    /**
     * Requires itemsListFragtment to be non-null.
     */
    private fun replaceItemsList(
        manager: FragmentManager, activity: FileManagerMainActivity
    ) {
        val beginTransaction: FragmentTransaction = manager.beginTransaction()

        beginTransaction.replace(
            R.id.home_fragment_holder, activity.itemsListFragtment!!
        )
        beginTransaction.commitAllowingStateLoss()
    }

    /**
     * Marks onboarding as settled and runs inAppMsg. When permission is granted and notifications
     * are on, it posts the welcome notification and records the first-time flag for users who are
     * not new.
     */
    private fun onNotificationPermissionResult(
        activity: FileManagerMainActivity, status: Boolean
    ) {
        activity.onboardingSharedPreferenceVal = "true"
        activity.inAppMsg()
        if (status) {
            if ((activity.getSystemService(NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) {
                // Permission granted and notifications enabled
                if (!activity.newUser) {
                    activity.createWelcomeNotification()
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        markFirstTimeUserDone(activity)

                    }

                }
            }

        }

    }

    /**
     * Returns the toolbar to its home state, clears the path stack and reloads the home fragment
     * before the rate-us layer. restoreHomeScreen does the same for this instance.
     */
    private fun resetMainScreen(activity: FileManagerMainActivity) {

        activity.binding.setting.visibility = View.VISIBLE
        activity.binding.toolbar.visibility = View.GONE
        activity.binding.backMain.visibility = View.GONE
        if (!activity.isPremiumUser) {
            activity.binding.premiumicon.visibility = View.VISIBLE
        }
        activity.binding.appNameLogo.visibility = View.VISIBLE
        activity.binding.lastLayout.show()
        activity.binding.lastLayoutItmfragment.gone()

        activity.hideAd()
        activity.pathList.clear()
        activity.itemsListFragtment?.hideOnlyZrp()
        activity.binding.myhint.visibility = View.VISIBLE
        activity.loadHomeFragment()
        Rateus_layer_filemanager.showRateUsLayer(activity)
    }

    private fun resetExitClickCount(activity: FileManagerMainActivity) {
        activity.exitOnClickTwice = 0
    }

    private fun restoreHomeScreen() {
        binding.setting.visibility = View.VISIBLE
        binding.backMain.visibility = View.GONE
        if (!isPremiumUser) {
            binding.premiumicon.visibility = View.VISIBLE
        }
        binding.appNameLogo.visibility = View.VISIBLE
        binding.lastLayout.showView()
        binding.lastLayoutItmfragment.hideView()
        hideAd()
        binding.toolbar.visibility = View.GONE
        pathList.clear()
        itemsListFragtment?.hideOnlyZrp()
        binding.myhint.visibility = View.VISIBLE
        loadHomeFragment()
        Rateus_layer_filemanager.showRateUsLayer(this)
    }

    /**
     * The path stack, the hint and the home reload are handled whichever fragment is shown.
     */
    private fun restoreHomeScreenFromFragment() {
        // Only the items list fragment changes the toolbar, so restore it when that one is shown
        if (supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListFragment) {
            binding.relative.visibility = View.VISIBLE
            binding.setting.visibility = View.VISIBLE
            binding.backMain.visibility = View.GONE
            binding.toolbar.visibility = View.GONE
            if (!isPremiumUser) {
                binding.premiumicon.visibility = View.VISIBLE
            }
            binding.appNameLogo.visibility = View.VISIBLE
            binding.lastLayout.showView()
            binding.lastLayoutItmfragment?.hideView()
            hideAd()
        }
        pathList.clear()
        itemsListFragtment?.hideOnlyZrp()
        binding.myhint.visibility = View.VISIBLE
        loadHomeFragment()
        Rateus_layer_filemanager.showRateUsLayer(this)
    }

    /**
     * Starts the preload, then asks for notification permission on API 33 and above. Below that,
     * onboarding is marked as settled and inAppMsgAfterDelay runs.
     */
    private fun handleOnBoardingResult(result: ActivityResult) {
        runCatching {
            startPreloadOnHomeIfEnabled()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionResultCallback.launch("android.permission.POST_NOTIFICATIONS")
            } else {
                onboardingSharedPreferenceVal = "true"
                lifecycleScope.launch { inAppMsgAfterDelay() }
            }
        }
    }

    private fun openAddShortcut() {
        val intent = Intent(this, AddShortcutActivity::class.java)
        addShortcutLauncher.launch(intent)
    }

    private fun openAddDrive() {
        val intent = Intent(this, CloudStorageActivity::class.java)
        addDriveLauncher.launch(intent)
    }

    /**
     * Runs only while the activity is alive, and shows the no-internet sheet when offline. Launch
     * failures are swallowed.
     */
    private fun openGameLink() {
        if (ThemeUtils.isActivityAlive(this)) {
            if (ThemeUtils.isNetworkAvailable(this)) {
                val gameConfig = RemoteConfigUtils.getGameConfig(this)
                val url = gameConfig?.url
                try {
                    // "Y" opens the link in a custom tab, anything else in the in-app web view
                    if (!gameConfig?.openExternally.equals("Y", true)) {
                        val intent = Intent(this, GameWebViewActivity::class.java)
                        intent.putExtra("url", url)
                        startActivity(intent)
                    } else {
                        val intent = CustomTabsIntent.Builder().build()
                        intent.launchUrl(this, Uri.parse(url))
                    }
                } catch (e: Exception) {
                }
            } else {
                ThemeUtils.showBottomSheet(this, ResourcesR.layout.no_internet_dialog)
            }
        }
    }

    /**
     * Same open rule as openGameLink, but without the liveness and network checks.
     */
    private fun openWebLink() {
        val linkConfig = RemoteConfigUtils.getWebLinkConfig(this)
        val url = linkConfig?.url
        try {
            if (!linkConfig?.openExternally.equals("Y", true)) {
                val intent = Intent(this, GameWebViewActivity::class.java)
                intent.putExtra("url", url)
                startActivity(intent)
            } else {
                val intent = CustomTabsIntent.Builder().build()
                intent.launchUrl(this, Uri.parse(url))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The transaction is built first and committed either at once or inside the category ad
     * callback. commitAllowingStateLoss means a commit after state saving does not throw. Any
     * exception is swallowed.
     */
    private fun showItemsListViewPagerFragment(manager: FragmentManager) {
        try {
            val transaction = manager.beginTransaction()
            if (!CategoryAdRemoteConfig.isEnabled()) {
                transaction.replace(R.id.home_fragment_holder, itemsListViewPagerFragment!!)
                transaction.commitAllowingStateLoss()
            } else {
                // Show the category ad first, then switch the fragment
                CategoryAdLoader.showAndRun(this) {
                    transaction.replace(R.id.home_fragment_holder, itemsListViewPagerFragment!!)
                    transaction.commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun showItemsListFragment(manager: FragmentManager) {
        try {
            val transaction = manager.beginTransaction()
            if (!CategoryAdRemoteConfig.isEnabled()) {
                transaction.replace(R.id.home_fragment_holder, itemsListFragtment!!)
                transaction.commitAllowingStateLoss()
            } else {
                CategoryAdLoader.showAndRun(this) {
                    transaction.replace(R.id.home_fragment_holder, itemsListFragtment!!)
                    transaction.commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Syncs the icon with the service; with no service it shows play.
     */
    private fun updateVideoPlayIcon() {
        if (backgroundPlayService?.isPlaying() == true) {
            videoPlayIcon?.setImageResource(ThemeR.drawable.ic_video_pause)
        } else {
            videoPlayIcon?.setImageResource(ThemeR.drawable.ic_video_play)
        }
    }

    /**
     * The finally block resets the flag even if onCategoryClick throws. The ad checks read the
     * flag synchronously at the start of onCategoryClick, so work posted later does not need it.
     */
    private fun openCategoryWithoutFeatureAd(
        folderClick: Int, path: String, isSavedStatus: Boolean,
        fileFilter: FilenameFilter?, type: Int?, title: String?
    ) {
        bypassCategoryAdFlow = true
        try {
            onCategoryClick(folderClick, path, isSavedStatus, fileFilter, type, title)
        } finally {
            bypassCategoryAdFlow = false
        }
    }

    private fun launchFilterDuplicate() {
        val intent = Intent(this, FilterDuplicateHomeScreen::class.java)
        filterDuplicateLauncher.launch(intent)
    }

    /**
     * When the path is not the OTG root, an existing file opens its parent folder. A missing path
     * outside the OTG mount falls back to internal storage. For example,
     * /storage/emulated/0/Download/a.pdf opens /storage/emulated/0/Download.
     */
    private fun openPath(path: String, forceRefresh: Boolean = false) {
        var newPath = path
        val file = File(path)
        if (config.OTGPath.isEmpty() || config.OTGPath != path.trimEnd('/')) {
            if (file.exists() && !file.isDirectory) {
                newPath = file.parent
            } else if (!file.exists() && !(config.OTGPath.isNotEmpty() && path.startsWith(config.OTGPath))) {
                newPath = config.internalStoragePath
            }
        }
        itemsListFragtment?.openPath(newPath)
    }

    private fun launchRocksDownloader() {
        showVdExitAd = false
        downloaderLauncher.launch(Intent(this, RocksDownloaderMainScreen::class.java))
    }

    /**
     * On return from the store page, closes the exit banner and checks again for an update.
     */
    private fun handlePlayStoreResult(result: ActivityResult) {
        closeExitBottomBannerAd()
        lifecycleScope.launch { refreshInAppUpdate() }
    }

    /**
     * For each native exit ad, inflates its view, marks the exit ad as loaded and replaces the
     * content of the rectangle holder.
     */
    private fun refreshExitAd() {
        lifecycleScope.loadExitAd(this, AdUnitIds.exitNativeAdUnitId()) { ad: NativeAd ->
            runCatching {
                val view = layoutInflater.inflate(R.layout.home_screen_ad_layout_exit_ad, null) as NativeAdView
                ActivityUtils.populateNativeAdView(ad, view)
                bannerExitAdLoaded = true
                binding.banneradRectangleHolder.removeAllViews()
                binding.banneradRectangleHolder.addView(view)
                binding.banneradRectangleHolder.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clears the ad caches, finishes the task and starts a fresh one with hide_onboarding set, so
     * onCreate does not launch onboarding again.
     */
    private fun restartApp(activity: AppCompatActivity) {
        if (ThemeUtils.isActivityAlive(activity)) {
            // Drop the cached ads before the activity stack is recreated
            NativeAdCache.getInstance().setAd(null)
            ChargingAdCache.getInstance().setAd(null)
            InterstitialAdCache.getInstance().setAd(null)
            PlayerAdCache.getInstance().setAd(null)
            ExitAdCache.getInstance().setAd(null)
            HomeAdCache.getInstance().setAd(null)
            BannerAdCache.getInstance().setAd(null)
            InterstitialAdPreloadedSnippets.clear()
            finishAffinity()
            val intent = Intent(activity, FileManagerMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("hide_onboarding", "true")
            startActivity(intent)
        }
    }

    /**
     * On RESULT_OK, the file cache is cleared and the last opened folder is reopened. If the
     * category is Documents or PDF Reader, or no folder is open, the pager's PDF list refreshes
     * instead. The media database refresh follows.
     */
    private fun handleResultLauncherResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            FileDataCache.getInstance().setData(null)
            if (pathText != "Documents" && pathList.size > 0 && pathText != "PDF Reader") {
                itemsListFragtment?.openPath(pathList[pathList.size - 1])
            } else {
                itemsListViewPagerFragment?.refreshPdfs()
            }
            updateDatabase(true)
        }
    }

    private fun handleScanDocResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            markPrimaryActionCompleted()
        }
        checkExitHighUsageFeatureAd { Rateus_layer_filemanager.showRateUsLayer(this) }
    }

    /**
     * Shows the count badge only when the count is above zero.
     */
    private fun setSavedStatusCount() {
        if (statusCount > 0) {
            statusBottomSheetView?.tvStatusCount?.showView()
            statusBottomSheetView?.tvStatusCount?.text = statusCount.toString()
        } else {
            statusBottomSheetView?.tvStatusCount?.hideView()
        }
    }

    /**
     * Calls onVideoChanged with the service's current video, which shows or hides the mini player.
     */
    private fun setVIdeoTupleVIsibilty() {
        try {
            Log.d("play_background", "setVIdeoTupleVIsibilty: $backgroundPlayService")
            if (backgroundPlayService != null) {
                onVideoChanged(backgroundPlayService?.getCurrentVideo(), false)
            }
        } catch (e: Exception) {
        }
    }

    private fun setbusinessSavedStatusCount() {
        if (businessStatusCount > 0) {
            statusBottomSheetView?.tgStatusCount?.let { it.showView() }
            statusBottomSheetView?.tgStatusCount?.text = businessStatusCount.toString()
        } else {
            statusBottomSheetView?.tgStatusCount?.let { it.hideView() }
        }
    }

    private fun onSettingBurgerResult(activity: FileManagerMainActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) activity.markPrimaryActionCompleted()
        activity.checkExitHighUsageFeatureAd {
            Rateus_layer_filemanager.showRateUsLayer(activity)
        }
    }

    /**
     * AD_SHOW is treated as true when the extra is missing.
     */
    private fun showAdOnLaunch(activity: FileManagerMainActivity): Boolean {
        val intent = activity.intent
        return intent?.getBooleanExtra("AD_SHOW", true) ?: true
    }

    /**
     * Builds the cross-promotion dialog from remote data. rating and installs must each contain a
     * slash, as in 4.5/Rating, because both halves are read. Colors must parse with
     * Color.parseColor, and ad_bottom's background must be a GradientDrawable. A tap opens appUrl
     * and dismisses the dialog.
     */
    private fun showCPAdDialog(adData: HomeAdDialog) {
        if (ThemeUtils.isActivityAlive(this)) {
            val firstBuilder = AlertDialog.Builder(this)
            val inflater = layoutInflater

            val homeAdView = inflater.inflate(R.layout.home_ad_dialog, null)

            firstBuilder.setView(homeAdView)
            val dialog = firstBuilder.create()
            dialog.window?.setBackgroundDrawable(resources?.let {
                ResourcesCompat.getDrawable(it, com.beldarex.hiderx.R.drawable.A, null)
            })

            val adRating = adData.rating.split("/").toTypedArray()
            val adInstalls = adData.installs.split("/").toTypedArray()

            val adManiText = homeAdView?.findViewById<TextView>(R.id.ad_sub_title)
            homeAdView?.findViewById<TextView>(R.id.text_ad)
                ?.setTextColor(Color.parseColor(adData.textColor))
            homeAdView?.findViewById<TextView>(R.id.ad_installs)
                ?.setTextColor(Color.parseColor(adData.textColor))
            homeAdView?.findViewById<TextView>(R.id.ad_rating)
                ?.setTextColor(Color.parseColor(adData.textColor))
            homeAdView?.findViewById<TextView>(R.id.home_ad_title)
                ?.setTextColor(Color.parseColor(adData.textColor))
            homeAdView?.findViewById<TextView>(R.id.rate_text)
                ?.setTextColor(Color.parseColor(adData.textColor))
            homeAdView?.findViewById<TextView>(R.id.downloads_text)
                ?.setTextColor(Color.parseColor(adData.textColor))
            adManiText?.setTextColor(Color.parseColor(adData.textColor))
            homeAdView?.findViewById<View>(R.id.separation)
                ?.setBackgroundColor(Color.parseColor(adData.textColor))
            homeAdView?.findViewById<TextView>(R.id.home_ad_title)?.text = adData.adTitle
            adManiText?.text = adData.subTitle
            homeAdView?.findViewById<TextView>(R.id.ad_installs)?.text = adInstalls[0]
            homeAdView?.findViewById<TextView>(R.id.ad_rating)?.text = adRating[0]
            homeAdView?.findViewById<TextView>(R.id.downloads_text)?.text = adInstalls[1]
            homeAdView?.findViewById<TextView>(R.id.rate_text)?.text = adRating[1]

            homeAdView?.findViewById<ImageView>(R.id.big_image)?.let {
                Glide.with(this).load(adData.bigImageUrl).into(it)
            }

            if (adData.smallIconUrl.isEmpty()) {
                homeAdView?.findViewById<ImageView>(R.id.ad_icon_img)?.visibility = View.GONE
                adManiText?.visibility = View.VISIBLE

            }
            homeAdView?.findViewById<ImageView>(R.id.ad_icon_img)?.let {
                Glide.with(this).load(adData.smallIconUrl).into(it)
            }

            // A gradient is drawn only with at least two slash-separated colors, listed top to
            // bottom.
            val gradients = adData.gradientColor.split("/").toTypedArray()
            if (gradients != null && gradients.size > 0) {
                val colors = IntArray(gradients.size)
                for (i in gradients.indices) {
                    colors[i] = Color.parseColor(gradients[i])
                }
                if (gradients.size >= 2) {
                    val gDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
                    gDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                    homeAdView?.findViewById<RoundCornerImageView>(R.id.ad_layout_background)
                        ?.setImageDrawable(gDrawable)
                }
            }

            (homeAdView?.findViewById<RelativeLayout>(R.id.ad_bottom)?.background as GradientDrawable).setColor(
                Color.parseColor(adData.btmColor)
            )

            homeAdView?.findViewById<RelativeLayout>(R.id.ad_bottom)?.setOnClickListener {
                try {
                    AnalyticsLogger.logEvent(
                        this,
                        "Home_screen_CP_Ad_clicked",
                        "clicked",
                        "clicked"
                    )
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(adData.appUrl))
                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                }
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Refreshes the home fragment's files from the sorting dialog's callback.
     */
    private fun showSortingDialog() {
        fragment?.let {
            ChangeSortingDialog(this, it.currentPath) {
                fragment?.refreshFiles(false)
            }
        }
    }

    private fun showDialogStatusSaver(activity: FileManagerMainActivity) {
        activity.dialogStatusSaver?.show()
    }

    /**
     * Rocks the crown between -10 and 10 degrees around its left edge at mid-height, 1500 ms each
     * way, repeating forever. hideLtoBadge clears the animation.
     */
    internal fun startAnimationForCrown() {
        runCatching {
            ltoFab?.let {
                crown = it.findViewById(com.example.resources.R.id.w)
                crown?.let {
                    val animation =
                        RotateAnimation(-10f, 10f, 1, 0.0f, 1, 0.5f).apply {
                            duration = 1500
                            repeatCount = Animation.INFINITE
                            repeatMode = Animation.REVERSE
                            fillAfter = true
                        }
                    crown?.startAnimation(animation)
                }
            }
        }
    }

    // Runs at most once per activity instance and never when isFromAlteRel is set.
    private fun startPreloadOnHomeIfEnabled() {
        // The guard is set before the async checks, so a disabled preload or an ad-free user is
        // not retried in this instance.
        if (isHomePreloadStartRequested || isFromAlteRel) return
        isHomePreloadStartRequested = true
        lifecycleScope.launch {
            if (!InterstitialAdPreloadedSnippets.isPreloadEnabled()) return@launch
            if (AppUtils.isAdFree()) return@launch

            initAdMob(applicationContext) {
                launch {
                    preloadOnHomeIfEnabled()
                }
            }
        }
    }

    /**
     * Shows an ad the loader already holds at once, then requests a fresh one that replaces it in
     * the same view.
     */
    private fun statusSaverAd() {

        val adView =
            layoutInflater.inflate(R.layout.status_saver_btm_sheet_native_ad, null) as LinearLayout

        val onDeviceNative = AdManager.getLoader().getNativeAd()

        if (onDeviceNative != null) {
            loadNative(onDeviceNative, adView)
        }

        loadAd(lifecycleScope, this, AdConfig.getNativeAdId()) {
            loadNative(it, adView)
        }

    }

    private fun onTrashLauncherResult(activity: FileManagerMainActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) activity.markPrimaryActionCompleted()
        activity.viewModel?.fetchRecent(activity)
        activity.checkExitHighUsageFeatureAd {
            Rateus_layer_filemanager.showRateUsLayer(activity)
        }
    }

    /**
     * Above API 31, when notifications are disabled, logs first_time_user and creates the channel.
     */
    private fun welcomeNotification() {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.S){
            val notificationPermission = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .areNotificationsEnabled()
            if (!notificationPermission) {
                AnalyticsLogger.logEvent(this, "HomeScreen", "first_time_user", "")
                GenericNotificationManager.createNotificationChannel(this)
            }
        }
    }

    /**
     * Wires each bottom-bar button to its handler; initView calls this once.
     */
    fun bottomSheetClickListener() {
        val activity = this
        binding.bottomnavigation.bottomSend.setOnClickListener { onBottomSheetSendClick(activity, it) }
        binding.bottomnavigation.bottomMove.setOnClickListener { onBottomSheetMoveClick(activity, it) }
        binding.statusMultiDownload.setOnClickListener { onBottomSheetSaveStatusesClick(activity, it) }
        binding.bottomnavigation.bottomRename.setOnClickListener { onBottomSheetRenameClick(activity, it) }
        binding.bottomnavigation.bottomCopyto.setOnClickListener { onBottomSheetCopyToClick(activity, it) }
        binding.bottomnavigation.bottomCopyPath.setOnClickListener { onBottomSheetCopyPathClick(activity, it) }
        binding.bottomnavigation.bottomHide.setOnClickListener { onBottomSheetHideClick(activity, it) }
        binding.bottomnavigation.bottomUnhide.setOnClickListener { onBottomSheetUnhideClick(activity, it) }
        binding.bottomnavigation.bottomCompress.setOnClickListener { onBottomSheetCompressClick(activity, it) }
        binding.bottomnavigation.bottomDecompress.setOnClickListener { onBottomSheetDecompressClick(activity, it) }
        binding.bottomnavigation.bottomOpenwith.setOnClickListener { bottomSheetClickListenerOpenWith(activity, it) }
        binding.bottomnavigation.bottomDelete.setOnClickListener { bottomSheetClickListenerDelete(activity, it) }
        binding.bottomnavigation.bottomMore.setOnClickListener { bottomSheetClickListenerToggleMore(activity, it) }
        binding.bottomnavigation.bottomDetails.setOnClickListener { bottomSheetClickListenerDetails(activity, it) }
    }

    /**
     * Runs on the main dispatcher through lifecycleScope, so the request is dropped once the
     * activity is destroyed.
     */
    override fun btmVisible(yes: Boolean, showDownload: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            applyBottomVisibility(yes, showDownload)
        }
    }

    /**
     * Only shows the button; false leaves it as it is.
     */
    override fun changeLayout(isVisible: Boolean) {
        if (isVisible)
            binding.changeLayout.showView()
    }

    /**
     * Reads the pending feature state and clears it first, so each entry gets one exit decision. A
     * low-usage feature is checked before a high-usage one. With neither, or with showAd false,
     * the primary flag resets and the action runs at once. Every ad path still runs onExitAction
     * from the ad's callback.
     */
    fun checkExitHighUsageFeatureAd(onExitAction: () -> Unit) {
        val lowUsageFeature = currentLowUsageFeatureId
        val highUsageFeature = currentHighUsageFeatureId
        val useOldCategoryFlow = useOldCategoryExitAdWhenFlowDisabled

        currentLowUsageFeatureId = null
        currentHighUsageFeatureId = null
        useOldCategoryExitAdWhenFlowDisabled = false

        val adAllowed = showAd
        DebugLogger.log("[Exit Evaluation] lowUsageFeature=$lowUsageFeature, highUsageFeature=$highUsageFeature, showAd=$adAllowed")

        if (lowUsageFeature != null && isLowUsageFeature(lowUsageFeature) && showAd) {
            lifecycleScope.launch {
                val enableLowUsageFlow = RemoteConfigUtils.getEnableLowUsageAdFlow(this@FileManagerMainActivity)
                val threshold = RemoteConfigUtils.getUtilityCounterThreshold(this@FileManagerMainActivity)
                val hasPrimaryAction = isPrimaryActionCompleted
                val currentCount = utilityCounter

                DebugLogger.log("[LowUsageExit] featureId=$lowUsageFeature, enable_low_usage_ad_flow=$enableLowUsageFlow, " +
                        "isPrimaryActionCompleted=$hasPrimaryAction, currentUtilityCounter=$currentCount, threshold=$threshold")

                // New flow: a completed primary action always earns an ad. Otherwise the counter
                // grows, and an ad shows when it reaches the threshold. For example, with
                // threshold 3, exits without an action take the counter to 1, then 2, then 3,
                // where the ad shows and the counter resets to 0.
                if (enableLowUsageFlow) {
                    if (hasPrimaryAction) {
                        isPrimaryActionCompleted = false
                        utilityCounter = 0
                        DebugLogger.log("[LowUsageExit] CASE A MATCHED (Primary action completed). Showing ad & reset utilityCounter=0")
                        showInterstitialAd { onExitAction() }
                    } else {
                        utilityCounter++
                        DebugLogger.log("[LowUsageExit] SCENARIO 2 (No action). Incremented utilityCounter to $utilityCounter (threshold=$threshold)")
                        if (utilityCounter >= threshold) {
                            utilityCounter = 0
                            DebugLogger.log("[LowUsageExit] COUNTER CAPPING MATCHED (utilityCounter >= $threshold). Showing ad & reset utilityCounter=0")
                            showInterstitialAd { onExitAction() }
                        } else {
                            DebugLogger.log("[LowUsageExit] Ad NOT shown (utilityCounter < $threshold, no action)")
                            onExitAction()
                        }
                    }
                } else {
                    // Old flow: the category exit interstitial shows only when the entry asked for
                    // it and the activity was not opened from the cleaner.
                    isPrimaryActionCompleted = false
                    if (useOldCategoryFlow && !isFromAlteRel) {
                        DebugLogger.log("[LowUsageExit] Old flow -> Showing category exit interstitial ad")
                        showInterstitialAd { onExitAction() }
                    } else {
                        DebugLogger.log("[LowUsageExit] Old flow -> No category exit ad required")
                        onExitAction()
                    }
                }
            }
            return
        }

        if (highUsageFeature != null && isHighUsageFeature(highUsageFeature) && showAd) {
            lifecycleScope.launch {
                val enableHighUsageFlow = RemoteConfigUtils.getEnableHighUsageAdFlow(this@FileManagerMainActivity)
                val wasEntryAdShown = wasHighUsageEntryAdShown

                DebugLogger.log("[HighUsageExit] featureId=$highUsageFeature, enable_high_usage_ad_flow=$enableHighUsageFlow, " +
                        "wasHighUsageEntryAdShown=$wasEntryAdShown")

                // New flow: if an entry ad was already shown for this visit, it replaces the exit
                // ad; otherwise the exit ad shows.
                if (enableHighUsageFlow) {
                    if (wasEntryAdShown) {
                        // Reset the entry flag so exit ad won't be blocked after a round-trip
                        wasHighUsageEntryAdShown = false
                        DebugLogger.log("[HighUsageExit] Entry ad was ALREADY shown for featureId=$highUsageFeature. Skipping exit ad.")
                        onExitAction()
                    } else {
                        DebugLogger.log("[HighUsageExit] Showing exit interstitial ad")
                        showInterstitialAd { onExitAction() }
                    }
                } else {
                    wasHighUsageEntryAdShown = false // reset here too
                    if (useOldCategoryFlow && !isFromAlteRel) {
                        DebugLogger.log("[HighUsageExit] Old flow -> Showing category exit interstitial ad")
                        showInterstitialAd { onExitAction() }
                    } else {
                        onExitAction()
                    }
                }
            }
            return
        }

        DebugLogger.log("[Exit] No active High/Low feature ad required. Executing default exit")
        isPrimaryActionCompleted = false
        onExitAction()
    }

    fun checkFromReferrerAndLaunch() {
        lifecycleScope.launch {
            runCatching {
                // runCatching is inline, so return@launch leaves the coroutine directly. Any
                // exception thrown inside, including one from first, is swallowed.
                if (fromReferrer.isNullOrEmpty()) return@launch

                // Billing and premium screens are skipped when checkFromReferrer is set, and they
                // need a network connection.
                val isBillingOrPremium = fromReferrer?.let {
                    it.contains("PremiumBridgeActivity") ||
                            it.contains("LimitedTimeOfferActivity") ||
                            it.contains("IapBillingActivity")
                } ?: false
                if (isBillingOrPremium && withMainContext { checkFromReferrer }) return@launch
                if (isBillingOrPremium) {
                    if (!ThemeUtils.isNetworkAvailable(this@FileManagerMainActivity)) return@launch
                }

                // fromReferrer must be the fully qualified name of one of the offer screens; for any
                // other name nothing is launched.
                startActivity(Intent(this@FileManagerMainActivity, BrowserDeepLink.OFFER_SCREENS.first { it.name == fromReferrer }))
            }
        }
    }

    /**
     * Needs the list fragment to report a current path. When the path stack is empty, the dialog's
     * folder falls back to /storage/emulated/0. The new folder is added to the in-memory list only
     * when it is created at that root, before the refresh.
     */
    fun createNewItem() {
        AnalyticsLogger.logEvent(this, "BTN_Create_NewFolder", "BTN_Create_NewFolder", "BTN_Create_NewFolder")
        if (itemsListFragtment?.getCurrentPath() != null) {
            if (pathList.isEmpty()) {
                pathList.add("/storage/emulated/0")
            }

            CreateNewItemDialog(
                this,
                "Create",
                "Cancel",
                pathList[pathList.size - 1]
            ) { success, name ->

                if (success) {
                    val path =
                        File(itemsListFragtment?.getCurrentPath(), name).absolutePath

                    if (pathList[pathList.size - 1] == "/storage/emulated/0") {
                        itemsListFragtment?.itemsList?.add(
                            FileItem(
                                path,
                                name,
                                true
                            )
                        )
                    }
                    itemsListFragtment?.refreshItems(false)
                }
            }

        }
    }

    override fun deleteFolder(item: String) {
    }

    /**
     * Categories 1, 2, 3, 5, 7, 8, 98 and 196 count as high usage. 6 and 22 open without the usage
     * ad flow.
     */
    fun isHighUsageFeature(typeClicked: Int): Boolean {
        return typeClicked == 2 || typeClicked == 1 ||
                typeClicked == 3 ||
                typeClicked == 8 ||
                typeClicked == 7 ||
                typeClicked == 98 ||
                typeClicked == 5 ||
                typeClicked == 196
    }

    /**
     * Low usage covers the transfer entry 100, the status saver 14 and every tool id from 2001 to
     * 2011.
     */
    fun isLowUsageFeature(typeClicked: Int): Boolean {
        return typeClicked == 100 ||
                typeClicked == 2001 ||
                typeClicked == 2002 ||
                typeClicked == 2003 ||
                typeClicked == 2004 ||
                typeClicked == 2005 ||
                typeClicked == 2011 ||
                typeClicked == 2006 ||
                typeClicked == 14 ||
                typeClicked == 2007 ||
                typeClicked == 2008 ||
                typeClicked == 2009 ||
                typeClicked == 2010
    }

    override fun infoVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.infoBtn.show()
        } else {
            binding.infoBtn.hide()
        }
    }

    /**
     * Linear search over every installed application visible to this app.
     */
    fun isPackageExist(context: Context, target: String): Boolean {
        val packageManager: PackageManager = context.packageManager
        val installedApplications: List<ApplicationInfo> = packageManager.getInstalledApplications(0)
        return installedApplications.firstOrNull { it.packageName == target } != null
    }

    /**
     * Launches the PDF viewer, behind AdShowGate when isDisabled is true. A SecurityException
     * offers the access dialog, whose retry calls launchPdf again. A missing file shows a toast,
     * and other exceptions are dropped.
     */
    override fun launchPdf(item: FileItem) {
        try {
            if (RemoteConfigUtils.isDisabled(this)) {
                AdShowGate.showAdIfEligible(this) {
                    resultLauncher.launch(PdfViewerActivity.launchPdfFromPath(this, item.path, item.name, saveTo.ASK_EVERYTIME, false))
                }
            } else {
                resultLauncher.launch(PdfViewerActivity.launchPdfFromPath(this, item.path, item.name, saveTo.ASK_EVERYTIME, false))
            }
        } catch (e: Exception) {
            if (e is SecurityException) PermissionDialog(this, "", R.string.access_denied_message, R.string.allow_access) {
                launchPdf(item)
            }
            if (e is FileNotFoundException) Toast.makeText(this, "file does not exist", Toast.LENGTH_LONG).show()
        }
    }

    fun isGoneLtoBadge() {
        ltoFab?.visibility = View.GONE
    }

    /**
     * Re-shows the badge only if it was wired up and has not been dismissed.
     */
    fun isVisibleLtoBadge() {
        if (isVisibleLtoCheck) ltoFab?.visibility = View.VISIBLE
    }

    /**
     * Opens ImageViewer at the given position with request code 1069, whose result refreshes
     * images and counts.
     */
    override fun loadPhotoViewerFragment(position: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                exitOnClickTwice = 0

                if (RemoteConfigUtils.isDisabled(this@FileManagerMainActivity)) {
                    AdShowGate.showAdIfEligible(this@FileManagerMainActivity) {
                        val intent = Intent(this@FileManagerMainActivity, ImageViewer::class.java)
                        intent.putExtra("pos", position)
                        startActivityForResult(intent, 1069)
                    }
                } else {
                    val intent = Intent(this@FileManagerMainActivity, ImageViewer::class.java)
                    intent.putExtra("pos", position)
                    startActivityForResult(intent, 1069)
                }


            } catch (throwable: Throwable) {
            }
        }

    }

    fun markPrimaryActionCompleted() {
        isPrimaryActionCompleted = true
        DebugLogger.log("[PrimaryAction] Primary action marked completed! isPrimaryActionCompleted=true")
    }

    /**
     * Shows a view-all list as ItemsListFragment type 12 in the list container and hides the sort
     * and overflow buttons. The toolbar switches to back mode. When isDisabled is true, the commit
     * waits for AdShowGate.
     */
    override fun moreItemsList(item: List<FileItem>) {
        if (!ThemeUtils.isActivityAlive(this)) return
        categoryClicked++
        exitOnClickTwice = 0
        binding.threedot.hide()
        binding.sortby.hide()
        binding.changeLayout.show()
        binding.homeFragmentHolder01.visibility = View.GONE
        binding.homeFragmentHolder.visibility = View.VISIBLE
        isGoneLtoBadge()
        val fragmentManager = supportFragmentManager

        if(!bannerAdLoaded){
            loadBannerAd(41)
        }
        resumeAndShowTheAd()



        itemsListFragtment = ItemsListFragment.newInstance(12, "")
        itemsListFragtment?.setArrayList(item)
        itemsListFragtment?.setFrom_view_all(true)
        itemsListFragtment?.setListener(this)
        itemsListFragtment?.setListenerUpdate(this)
        itemsListFragtment?.setGridLayout(gridLayout)

        try {
            if (RemoteConfigUtils.isDisabled(this)) {
                AdShowGate.showAdIfEligible(this) {
                    fragmentManager.beginTransaction().apply {
                        replace(com.simplemobiletools.filemanager.pro.R.id.home_fragment_holder, itemsListFragtment!!)
                        commitAllowingStateLoss()
                    }
                }
            } else {
                fragmentManager.beginTransaction().apply {
                    replace(com.simplemobiletools.filemanager.pro.R.id.home_fragment_holder, itemsListFragtment!!)
                    commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {

        }

        binding.setting.visibility = View.GONE
        binding.backMain.visibility = View.VISIBLE
        binding.premiumicon.visibility = View.GONE
        binding.appNameLogo.visibility = View.GONE
        binding.lastLayout.hide()
        binding.lastLayoutItmfragment.show()
    }

    /**
     * Any RESULT_OK marks the primary action, whatever the request. Then update results go to the
     * in-app updater, and 10000 or 20000 with RESULT_OK restart the app. The numbered branches
     * below refresh data or show the rate-us dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        if (resultCode == Activity.RESULT_OK) {
            markPrimaryActionCompleted()
        }
        if (mInAppUpdate != null) {
            mInAppUpdate?.handleActivityResult(requestCode, resultCode)
        }
        // && binds tighter than ||, so each request code is paired with its own RESULT_OK check.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK || requestCode == 20000 && resultCode == RESULT_OK) {
            restartApp(this)
        }


        if (requestCode == 8734 || requestCode == 8764) {
            Rateus_layer_filemanager(this).showRateUsDialog(this)
        } else if (requestCode == 101) {
            isAskingPermissions = false
            // With the permission granted, onboarding starts and welcomeNotification runs, then
            // the indexing service and the recent-media task start. Otherwise the activity shows a
            // toast and finishes.
            if (hasPermission(2)) {
                onBoardingActivityLauncher.launch(Intent(this, OnBoardingActivity::class.java))

                welcomeNotification()
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val intent = Intent(this@FileManagerMainActivity, ServiceIntent::class.java)
                        startService(intent)
                    } catch (e: Exception) {
                    }
                }


                try {
                    GroupVideoPhotoAsyncTask(this, this).execute(lifecycleScope)
                } catch (e: Exception) {
                    AppLogger.getInstance().recordException(e)
                }


            } else {
                AnalyticsEvents.reset()
                showToast(R.string.permission_denied)
                finish()
            }
        } else if (requestCode == 1078) {
            Rateus_layer_filemanager(this).showRateUsDialog(this)
        } else if (requestCode == 1050) {
            viewModel?.fetchRecent(this)

            viewModel?.fetchCount(this)

            if (fragment is ItemsFragment) {
                if (fragment is ItemsFragment) {
                    fragment?.fetchSizeOfDownloadFolder()
                }
                if (fragment is ItemsFragment) {
                    fragment?.fetchInstalledAppsSize()
                }
            }

            Rateus_layer_filemanager(this).showRateUsDialog(this)
        } else if (requestCode ==1069 && resultCode == Activity.RESULT_OK) {
            // Back from the image viewer: refresh the home data and the shown list
            try {
                viewModel?.fetchImages(this)

                viewModel?.fetchRecent(this)

                viewModel?.fetchCount(this)

                if (fragment is ItemsFragment) {
                    if (fragment is ItemsFragment) {
                        fragment?.fetchSizeOfDownloadFolder()
                    }
                    if (fragment is ItemsFragment) {
                        fragment?.fetchInstalledAppsSize()
                    }
                }

                val currentFragment =
                    supportFragmentManager.findFragmentById(com.simplemobiletools.filemanager.pro.R.id.home_fragment_holder)
                if (currentFragment is ItemsListFragment) {
                    itemsListFragtment?.renamedone()
                }
            } catch (throwable: Throwable) {
            }

        }

    }

    /**
     * Order of checks: a cleaner launch uses the default back handling, and a status-saver launch
     * finishes. Otherwise the shown fragment and the path stack decide between leaving the status
     * saver, stepping up a folder, returning home or exiting.
     */
    override fun onBackPressed() {
        if (!ThemeUtils.instance.isActivityAlive(this)) return

        if (isFromAlteRel) {
            super.onBackPressed()
        } else if (fromVideoDownloaderStatusSaver == true) {
            finish()
        } else {
            // The status saver list (folderClicked 14) is reset and its saved count reloaded
            // before the decision.
            val isStatusSaverFragment = itemsListFragtment?.folderClicked != null && itemsListFragtment?.folderClicked == 14
            if (isStatusSaverFragment) {
                itemsListFragtment?.folderClicked = 0
                viewModel?.fetchSavedStatusCount(this)
            }
            val itemsfragment = supportFragmentManager.findFragmentById(AppResources.id.home_fragment_holder)
            val homeFragmentVisibility = binding.homeFragmentHolder01?.visibility
            // While the home container is visible, the list fragment is treated as absent, so home
            // counts as the root.
            val getFrag = if (homeFragmentVisibility == View.VISIBLE) null else itemsfragment

            // The else branch runs only when a list fragment is shown and it is the status saver.
            // That path resets to home and shows an interstitial unless the activity was launched
            // from the cleaner.
            if ((getFrag !is ItemsListFragment && getFrag !is ItemsListViewPagerFragment) || !isStatusSaverFragment) {
                if (getFrag is ItemsListViewPagerFragment) {
                    itemsListViewPagerFragment?.let { fragment ->
                        if (fragment.canExitFromViewPager()) {
                            // Back to the home runs only from inside this callback.
                            checkExitHighUsageFeatureAd {
                                restoreHomeScreen()
                            }
                        } else {
                            fragment.openHashMapFolders()
                        }
                    }
                } else {
                    // At the root (the home shown, no path history), the press runs the exit flow.
                    if (this.fragment != null && getFrag == null && pathList.size < 1) {
                        val prefs = getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)
                        prefs?.edit()?.let {
                            it.putLong("LAST_LOGIN", System.currentTimeMillis() / 1000)
                            it.apply()
                        }

                        if (!isSearchOpen) {
                            // With the exit banner disabled, two presses exit. In this branch the
                            // counter has no timer; only other actions reset it.
                            if (!RemoteConfigUtils.isShowExitBannerAdEnabled(this)) {
                                exitOnClickTwice++
                                if (exitOnClickTwice >= 2) {
                                    super.onBackPressed()
                                } else {
                                    Toast.makeText(this, getString(AppResources.string.press_again_to_exit), Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                // Banner mode: a press with the banner visible exits. With a
                                // loaded ad and a user who is not ad-free, the first press reveals
                                // the banner. Otherwise the press-again rule applies with a 2000
                                // ms window: presses 1500 ms apart exit, while presses 2500 ms
                                // apart only show the toast twice.
                                if (isexitBannerAdvisible) {
                                    super.onBackPressed()
                                } else if (bannerExitAdLoaded && !AppUtils.isAdFreeUser()) {
                                    binding.banneradRectangle.visibility = View.VISIBLE
                                    isexitBannerAdvisible = true
                                } else {
                                    exitOnClickTwice++
                                    if (exitOnClickTwice >= 2) {
                                        super.onBackPressed()
                                    } else {
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            exitOnClickTwice = 0
                                        }, 2000)
                                    }
                                    Toast.makeText(this, getString(AppResources.string.press_again_to_exit), Toast.LENGTH_SHORT).show()
                                }
                            }
                        } else {
                            checkExitHighUsageFeatureAd {
                                super.onBackPressed()
                            }
                        }
                    } else {
                        // A path stack of one entry or none returns home through the exit check. A
                        // deeper stack pops the last path and opens the previous one; for example,
                        // [/a, /a/b] becomes [/a] and /a opens.
                        if (pathList.size <= 1) {
                            checkExitHighUsageFeatureAd {
                                restoreHomeScreen()
                            }
                        } else {
                            val index = pathList.size
                            pathList.removeAt(index - 1)
                            val newPath = pathList[(pathList.size - 1)]
                            itemsListFragtment?.hideZrp()
                            binding.myhint?.visibility = View.VISIBLE
                            openPath(newPath, false)
                        }
                    }
                }
            } else {
                binding.infoBtn.visibility = View.GONE
                binding.setting.visibility = View.VISIBLE
                binding.toolbar.visibility = View.GONE
                if (!isPremiumUser) binding.premiumicon.visibility = View.VISIBLE
                binding.appNameLogo.visibility = View.VISIBLE
                binding.backMain.visibility = View.GONE
                binding.lastLayout?.let { it.show() }
                binding.lastLayoutItmfragment?.let { it.hide() }
                hideAd()
                pathList.clear()
                binding.myhint?.visibility = View.VISIBLE
                loadHomeFragment()
                if (!isFromAlteRel) {
                    showInterstitialAd(null)
                }

                Rateus_layer_filemanager.showRateUsLayer(this)
            }
            // An expanded search view is collapsed after every press handled here, apart from the
            // two early launch modes.
            if (binding.searchDf?.isIconified == false) binding.searchDf?.onActionViewCollapsed()
        }
    }

    /**
     * Entry point for every category tile, and the order matters. First the exit banner closes.
     * High-usage ids, and low-usage ids except 100, may show an entry ad; both then come back in
     * through openCategoryWithoutFeatureAd. Only after that does the fallback log, reset the exit
     * counter and open the screen or list.
     */
    fun onCategoryClick(folderClick: Int, path: String, isSavedStatus: Boolean, fileFilter: FilenameFilter?, type: Int?, title: String?) {
        if (isexitBannerAdvisible) {
            closeExitBottomBannerAd()
        }

        // Handle high usage features
        if (!bypassCategoryAdFlow && isHighUsageFeature(folderClick)) {
            lifecycleScope.launch {
                val enableHighUsageAdFlow = RemoteConfigUtils.getEnableHighUsageAdFlow(this@FileManagerMainActivity)
                // The id is stored before any ad, so the later exit check finds it. The old-flow
                // flag is the inverse of the remote switch.
                currentHighUsageFeatureId = folderClick
                useOldCategoryExitAdWhenFlowDisabled = !enableHighUsageAdFlow

                if (enableHighUsageAdFlow && showAd) {
                    checkAdReady { wasHighUsageEntryAdShown = true }
                    this@FileManagerMainActivity.showInterstitialAd {
                        openCategoryWithoutFeatureAd(folderClick, path, isSavedStatus, fileFilter, type, title)
                    }
                } else {
                    wasHighUsageEntryAdShown = false
                    openCategoryWithoutFeatureAd(folderClick, path, isSavedStatus, fileFilter, type, title)
                }
                DebugLogger.log("[HighUsageEntry] id=$folderClick, enable_high_usage_ad_flow=$enableHighUsageAdFlow, showAd=$showAd")
            }
            return
        }

        // Handle low usage features (the transfer entry is excluded)
        if (!bypassCategoryAdFlow && folderClick != 100 && isLowUsageFeature(folderClick)) {
            lifecycleScope.launch {
                val enableLowUsageAdFlow = RemoteConfigUtils.getEnableLowUsageAdFlow(this@FileManagerMainActivity)
                // This call also resets the primary action flag and closes any exit banner.
                onLowUsageFeatureEntered(folderClick, !enableLowUsageAdFlow)

                if (enableLowUsageAdFlow && showAd) {
                    this@FileManagerMainActivity.showInterstitialAd {
                        openCategoryWithoutFeatureAd(folderClick, path, isSavedStatus, fileFilter, type, title)
                    }
                } else {
                    openCategoryWithoutFeatureAd(folderClick, path, isSavedStatus, fileFilter, type, title)
                }
                DebugLogger.log("[LowUsageEntry] id=$folderClick, enable_low_usage_ad_flow=$enableLowUsageAdFlow, showAd=$showAd")
            }
            return
        }

        // Fallback for features not in sets or if bypassing
        val featureName = when (folderClick) {
            1 -> "photos"
            2 -> "videos"
            3 -> "audio"
            7 -> "documents"
            8 -> "download"
            6 -> "zip"
            5 -> "apks"
            31 -> "add_drive"
            196 -> "apps"
            99 -> "notes"
            100 -> "transfer"
            98 -> "pdf_reader"
            else -> null
        }
        if (featureName != null) {
            AdEventLogger.logEvent(this, "category_opened", mapOf("category" to featureName))
        }
        categoryClicked++
        exitOnClickTwice = 0
        firstTimeValue= folderClick == 22

        when (folderClick) {
            100 -> openShareOn()

            // add drive
            31->{
                if (!RemoteConfigUtils.isDisabled(this)) {
                    val intent = Intent(this, CloudStorageActivity::class.java)
                    addDriveLauncher.launch(intent)
                }
                else{
                    AdGate.showAdThenRun(this) {
                        val intent = Intent(this, CloudStorageActivity::class.java)
                        addDriveLauncher.launch(intent)
                    }
                }
            }
            // add shortcut
            0-> {
                if (!RemoteConfigUtils.isDisabled(this)) {
                    val intent = Intent(this, AddShortcutActivity::class.java)
                    addShortcutLauncher.launch(intent)
                }
                else{
                    AdGate.showAdThenRun(this) {
                        val intent = Intent(this, AddShortcutActivity::class.java)
                        addShortcutLauncher.launch(intent)
                    }
                }
            }
            99->{
                openNotesApp()
            }
            // 987 and 5678 open the remote game URL, in a custom tab when chromeTab is Y and in
            // the web view otherwise. When isDisabled is true, they wait for AdGate. Only 987
            // checks liveness and network, and only on the branch without the ad.
            987->{
                if (!RemoteConfigUtils.isDisabled(this)) {
                    if(ThemeUtils.isActivityAlive(this)) {
                        if(ThemeUtils.isNetworkAvailable(this)) {
                            val gameUrlData = RemoteConfigUtils.getZenlalinGameUrlData(this)
                            val grdurl = gameUrlData?.gameUrl
                            try{
                                if (gameUrlData?.chromeTab.equals("Y", true)) {
                                    val builder = CustomTabsIntent.Builder()
                                    val customTabsIntent = builder.build()
                                    customTabsIntent.launchUrl(this, Uri.parse(grdurl))
                                } else {
                                    val intent = Intent(this, GameWebViewActivity::class.java)
                                    intent.putExtra("url", grdurl)
                                    startActivity(intent)
                                }
                            } catch (e: java.lang.Exception) {
                            }
                        }
                        else
                        {
                            ThemeUtils.showBottomSheet(this, com.example.resources.R.layout.layout_no_internet)
                        }
                    }

                } else {
                    AdGate.showAdThenRun(this) {
                        val gameUrlData = RemoteConfigUtils.getZenlalinGameUrlData(this)
                        val grdurl = gameUrlData?.gameUrl
                        try {
                            if (gameUrlData?.chromeTab.equals("Y", true)) {
                                CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(grdurl))
                            } else {
                                val intent = Intent(this, GameWebViewActivity::class.java)
                                intent.putExtra("url", grdurl)
                                startActivity(intent)
                            }
                        } catch (_: java.lang.Exception) {
                        }
                    }
                }
            }
            5678->{
                if (!RemoteConfigUtils.isDisabled(this)) {

                    val gameUrlData = RemoteConfigUtils.getZenlalinGameUrlData(this)
                    val grdurl = gameUrlData?.gameUrl
                    try{
                        if (gameUrlData?.chromeTab.equals("Y", true)) {
                            val builder = CustomTabsIntent.Builder()
                            val customTabsIntent = builder.build()
                            customTabsIntent.launchUrl(this, Uri.parse(grdurl))
                        } else {
                            val intent = Intent(this, GameWebViewActivity::class.java)
                            intent.putExtra("url", grdurl)
                            startActivity(intent)
                        }
                    } catch (_: java.lang.Exception) {
                    }

                } else {
                    AdGate.showAdThenRun(this) {
                        val gameUrlData = RemoteConfigUtils.getZenlalinGameUrlData(this)
                        val grdurl = gameUrlData?.gameUrl
                        try {
                            if (gameUrlData?.chromeTab.equals("Y", true)) {
                                CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(grdurl))
                            } else {
                                val intent = Intent(this, GameWebViewActivity::class.java)
                                intent.putExtra("url", grdurl)
                                startActivity(intent)
                            }
                        } catch (_: java.lang.Exception) {
                        }
                    }
                }
            }
            else -> {
                // List categories load the banner if needed, then set the sort and overflow
                // buttons. Sort shows for 1, 2, 3, 5, 6, 7, 22, 98 and 196, and overflow shows for
                // 8, 9 and 10. Any other id leaves both buttons as they were.
                if (!bannerAdLoaded) {
                    loadBannerAd(41)
                }
                resumeAndShowTheAd()
                when (folderClick) {
                    1, 2, 3, 22, 98, 196, 5, 6, 7 -> {
                        binding?.let {
                            it.threedot.hideView()
                            it.sortby.showView()
                        }
                    }
                    8, 9, 10->{
                        binding?.let {
                            it.threedot.showView()
                            it.sortby.hideView()
                        }
                    }
                }

                binding?.let {
                    it.homeFragmentHolder01?.visibility = View.GONE
                    it.homeFragmentHolder?.visibility = View.VISIBLE
                    isGoneLtoBadge()

                    val fragmentManager = supportFragmentManager
                    val folderClickCopy = folderClick
                    // Ids 1, 2, 3, 5, 6, 7, 98 and 196 use the pager fragment. Every other id,
                    // including 14 and 22, uses the list fragment.
                    if(folderClick == 1 ||folderClick == 2
                        ||folderClick == 3 || folderClick ==5
                        ||folderClick ==6 ||folderClick ==7
                        ||folderClick ==98 || folderClick ==196) {

                        this.folderClick = folderClickCopy
                        itemsListViewPagerFragment = ItemsListViewPagerFragment.newInstance(
                            folderClickCopy, path
                        )
                        itemsListViewPagerFragment?.listener = this
                        itemsListViewPagerFragment?.listenerUpdate = this
                        itemsListViewPagerFragment?.fileFilter = fileFilter
                        itemsListViewPagerFragment?.savedStatus = isSavedStatus
                        itemsListViewPagerFragment?.statusType = type
                        itemsListViewPagerFragment?.title = title
                        itemsListViewPagerFragment?.gridLayout = gridLayout
                        // The commit is posted to the next main-loop turn and skipped if the
                        // activity is gone by then.
                        Handler(Looper.getMainLooper()).post({
                            if (ThemeUtils.isActivityAlive(this)) {

                                fragmentManager.beginTransaction().replace(
                                    R.id.home_fragment_holder, itemsListViewPagerFragment!!,
                                    ItemsListViewPagerFragment::class.java.simpleName
                                ).commit()

                            }
                        })
                    }else {
                        itemsListFragtment = ItemsListFragment.newInstance(
                            folderClickCopy,
                            path
                        )
                        this.folderClick = folderClickCopy
                        itemsListFragtment?.setListener(this)
                        itemsListFragtment?.setListenerUpdate(this)
                        itemsListFragtment?.setFileFilter(fileFilter)
                        itemsListFragtment?.setSavedStatus(isSavedStatus)
                        itemsListFragtment?.setStatusType(type)
                        itemsListFragtment?.setTitle(title)
                        itemsListFragtment?.setGridLayout(gridLayout)
                        Handler(Looper.getMainLooper()).post({
                            if (ThemeUtils.isActivityAlive(this)) {
                                fragmentManager.beginTransaction().replace(
                                    R.id.home_fragment_holder,
                                    itemsListFragtment!!,
                                    ItemsListFragment::class.java.simpleName
                                ).commit()
                            }
                        })
                    }
                    binding?.setting?.visibility = View.GONE
                    binding?.backMain?.visibility = View.VISIBLE
                    it.lastLayout?.let { it1 -> it1.hideView() }
                    it.lastLayoutItmfragment?.let { it1 -> it1.showView() }
                    it.premiumicon?.visibility = View.GONE
                    it.appNameLogo?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The theme comes first, then super.onCreate. Onboarding starts before the layout when the
     * permission passes, no hide_onboarding value was passed and the launch came from splash; in
     * that case the preload is not started here. The rest runs in coroutines: in-app update, exit
     * ads, entry interstitial, initView, permission, the referrer and offer checks, and the
     * new-feature dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        this.window.decorView
        // Applied before super.onCreate, so views inflated afterwards use the night mode theme.
        com.simplemobiletools.commons.ThemeUtils.applyNightModeTheme(this)
        super.onCreate(savedInstanceState)
        onboardingSharedPreferenceVal = intent?.getStringExtra("hide_onboarding")
        val isComeFromSplash = intent?.getBooleanExtra("from_splash", false) ?: false
        fromReferrer = intent?.getStringExtra("from_referrer")
        try {
            if (hasPermission(2) && onboardingSharedPreferenceVal ==null && isComeFromSplash)
            {
                val intent = Intent(this, OnBoardingActivity::class.java)
                onBoardingActivityLauncher.launch(intent)
            }
        } catch (ex: Throwable) {
        }
        setContentView(binding.root)
        isFromAlteRel = intent.getBooleanExtra("FROM_ALTEREL", false)
        is_from_notification_screen = intent.getBooleanExtra("notification_screen_",false)
        
        if (onboardingSharedPreferenceVal == null && isComeFromSplash) {
            // skip preload
        } else {
            startPreloadOnHomeIfEnabled()
        }

        mInAppUpdate = InAppUpdateNew(this)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                mInAppUpdate?.checkForUpdates()
            } catch (ex: Throwable) {
            }
        }

        // Selects the exit ad mode from remote config, as described at exitAdValue.
        lifecycleScope.launch {
            exitAdValue = RemoteConfigUtils.getValueOfExitAd(this@FileManagerMainActivity)
            if (exitAdValue == 0L) {
                loadExitBannerAdRectangle()
                loadCpForExit()
            } else if (exitAdValue == 1L) {
                refreshExitAd()
                loadCpForExit()
            }
        }

        // Downloader exit ad: the flag is forced to true when no ad is available or the check
        // fails; otherwise the splash entry interstitial may show. initView and the calls after it
        // run only after this decision, in this order.
        lifecycleScope.launch {
            Log.d("adsflow", "onCreate:856 "+isFromAlteRel+" "+onboardingSharedPreferenceVal+showVdExitAd)
            if(!isFromAlteRel){
                if(!showVdExitAd)
                    showVdExitAd = withContext(Dispatchers.IO) { downloaderExitAdCheck(this@FileManagerMainActivity) }
                Log.d("adsflow", "onCreate:8643 "+showVdExitAd+ AppSession.isAdAvailable())
                if(!AppSession.isAdAvailable() ||!showVdExitAd){
                    showVdExitAd = true
                }
                else{
                    Log.d("adsflow", "onCreate:867 "+ RemoteConfigUtils.isDisabled(this@FileManagerMainActivity) +RemoteConfigUtils.isSplashEntryAdEnabled(this@FileManagerMainActivity)+true)
                    val isShow = withContext(Dispatchers.IO) { notDisabledCheck(this@FileManagerMainActivity) }
                    if(isShow){
                        if(withContext(Dispatchers.IO) { splashEntryAdCheck(this@FileManagerMainActivity) })
                            showInterstitialAd(null)
                    }
                }
            }

            initView()
            // Without the permission, PermissionActivity starts with request code 101, which
            // onActivityResult handles.
            handlePermission(2) { granted ->
                if (!granted) {
                    val intent = Intent(this@FileManagerMainActivity, PermissionActivity::class.java)
                    startActivityForResult(intent, 101)
                }
            }
            inAppMsg()
            // The limited-time offer check runs only once onboarding is settled.
            if(onboardingSharedPreferenceVal != null){
                withContext(Dispatchers.IO) { checkLtoOffer(this@FileManagerMainActivity) }
            }
        }
        val mode =
            if (ThemeUtils.isNetworkAvailable(this)) "online"
            else "offline"
        eventTracker.logEvent("hp_event", mapOf("mode" to mode))
        // A readShownCount of 2 shows the text recognition dialog and clears the count, and -1
        // does nothing. Any other value is passed to incrementShownCount.
        lifecycleScope.launch {
            if (isFromAlteRel) return@launch
            val ctx = this@FileManagerMainActivity
            val showCase = withContext(Dispatchers.IO) { readShownCount(ctx, "new_feature_tr") }

            when (showCase) {
                2L -> {
                    NewFeatureDialog(this@FileManagerMainActivity) { ctx.goToTextRecApp() }.show()
                    withContext(Dispatchers.IO) { clearShownCount(ctx, "new_feature_tr") }
                }
                -1L -> { /* no-op */ }
                else -> {
                    withContext(Dispatchers.IO) { incrementShownCount(ctx, "new_feature_tr", showCase) }
                }
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Logs the exit, then resets temporarilyShowHidden after the superclass teardown.
     */
    override fun onDestroy() {
        AnalyticsEvents.logSplashFirstAction(
            applicationContext,
            "exit_from_main"
        )
        super.onDestroy()
        config.temporarilyShowHidden = false
    }

    /**
     * Hides the mini player when the service reports that it is being destroyed.
     */
    override fun onDestroyBackgroundService() {
        binding?.flAppBaseBar?.visibility = View.GONE
    }

    /**
     * Hides the bar until a connection shows it. The bind passes no BIND_AUTO_CREATE, so it
     * connects only once the service is running.
     */
    override fun onStart() {
        super.onStart()
        binding.flAppBaseBar.visibility = View.GONE
        Intent(this, CommonBackgroundPlayService::class.java).also { intent ->
            bindService(intent, serviceConnection, Context.BIND_ADJUST_WITH_ACTIVITY)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unbinds the connection made in onStart, even when no service is held. Clearing it means
        // onResume/onPause will not touch a stale instance.
        if (serviceConnection != null) {
            try {
                unbindService(serviceConnection)
            } catch (_: IllegalArgumentException) {
            }
            backgroundPlayService = null
        }
    }

    /**
     * The listener is attached only while the activity is resumed; onPause detaches it.
     */
    override fun onResume() {
        super.onResume()
        backgroundPlayService?.setListener(this)
    }

    override fun onPause() {
        super.onPause()
        backgroundPlayService?.setListener(null)
    }

    /**
     * Records a low-usage feature for the next exit check, resets the primary action flag and
     * closes any exit banner.
     */
    fun onLowUsageFeatureEntered(
        featureId: Int, 
        useOldCategoryExitAd: Boolean = false
    ) {
        if(isexitBannerAdvisible) closeExitBottomBannerAd()
        currentLowUsageFeatureId = featureId
        this.useOldCategoryExitAdWhenFlowDisabled = useOldCategoryExitAd
        isPrimaryActionCompleted = false
        DebugLogger.log("[Entry] LowUsageFeature entered: id=$featureId")
    }

    override fun onPlayVideo() {
        videoPlayIcon?.setImageResource(com.ixrovel.themelibrary.R.drawable.ic_pause_video)
    }

    override fun onPauseVideo() {
        videoPlayIcon?.setImageResource(com.ixrovel.themelibrary.R.drawable.ic_play_video)
    }

    /**
     * Reflects the show-hidden setting, and hides sort for the Audio, Videos and Photos folders.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.settings_show_hidden)?.isChecked = config.showHidden
        menu?.findItem(R.id.sort)?.isVisible = isSortByVisible()
        return true
    }

    /**
     * The home button behaves like a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when(item.itemId) {
        android.R.id.home -> { onBackPressed(); true }
        R.id.create_new_folder -> {
            createNewItem()
            true
        }
        R.id.settings_show_hidden -> { setupShowHidden(item); true }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * A non-null video rebuilds the mini player, fills in duration, thumbnail and title, and posts
     * a thumbnail click 1000 ms later. A null video hides the bar. Any exception, including a
     * missing thumbnail view, is swallowed.
     */
    override fun onVideoChanged(videoItem: VideoFileInfo?, isLastVideo: Boolean) {
        try {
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
                    .placeholder(com.ixrovel.themelibrary.R.drawable.video_placeholder)
                    .into(videoImage!!)
                videoTitle?.text = videoItem.file_name
                Handler(Looper.getMainLooper()).postDelayed({ videoImage?.performClick() }, 1000)
            } else {
                binding.flAppBaseBar.visibility = View.GONE
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Cleaner results come back through alteRelLauncher.
     */
    fun openAlteRel() {
        exitOnClickTwice = 0
        AnalyticsLogger.logEvent( this, "BTN_Clean_Master", "from", "home_screen")
        val intent = Intent(this, AlteRelMainActivity::class.java)
        alteRelLauncher.launch(intent)
    }

    fun openExtraTools() {
        openShareOn()
    }

    /**
     * Increments the shared filterDuplicateInterstitialAd counter on every open.
     */
    fun openFilterDuplicate() {
        exitOnClickTwice = 0
        AnalyticsLogger.logEvent(this, "BTN_FilterDuplicate", "coming_from", "home")
        filterDuplicateInterstitialAd++

        if (!RemoteConfigUtils.isDisabled(this)) {
            val intent = Intent(this, FilterDuplicateHomeScreen::class.java)
            filterDuplicateLauncher.launch(intent)
        } else {
            AdShowGate.showAdIfEligible(this) {
                val intent = Intent(this, FilterDuplicateHomeScreen::class.java)
                filterDuplicateLauncher.launch(intent)
            }
        }
    }

    /**
     * Registers 2007 with the old category exit ad, then opens category 22, which has no usage ad
     * flow of its own.
     */
    fun openLargeFiles() {
        onLowUsageFeatureEntered(2007, true)
        try {
            AnalyticsLogger.logEvent(this, "BTN_LargeFiles", "action", "main_button")
            onCategoryClick(22, "Large Files", false, null, null, null)
        } catch (e: Throwable) {
        }
    }

    fun openNotesApp() {
        com.simplemobiletools.commons.ThemeUtils.openNotes(this)
    }

    /**
     * 98 is high usage, so onCategoryClick may show an entry ad first.
     */
    fun openPdfReader() {

        onCategoryClick(98, "PDF Reader", false, null, null, null)
    }

    fun openRewardActivity() {
        if (ThemeUtils.isNetworkAvailable(this)) {
            startActivity(Intent(this, RewardActivity::class.java))
        } else {
            ThemeUtils.showBottomSheet(this, com.example.resources.R.layout.no_internet_layout)
        }

    }

    /**
     * Clears showVdExitAd before launching the downloader; failures are swallowed.
     */
    fun openRocksDownloaderScreen() {
        runCatching {
            exitOnClickTwice = 0
            if (RemoteConfigUtils.isDisabled(this)) {
                AdShowGate.showAdIfEligible(this) {
                    showVdExitAd = false
                    downloaderLauncher.launch(Intent(this, RocksDownloaderMainScreen::class.java))
                }
            } else {
                showVdExitAd = false
                downloaderLauncher.launch(Intent(this, RocksDownloaderMainScreen::class.java))
            }
        }
    }

    /**
     * Registers 2002, then launches through an implicit intent action, so another installed
     * activity has to answer it.
     */
    fun openScanDoc() {
        onLowUsageFeatureEntered(2002)
        exitOnClickTwice = 0
        AnalyticsLogger.logEvent(this, "BTN_ScanDoc", "action", "main_button")
        val intent = Intent("DOCX_SPLASH_SCREEN_ZX")
        scanDocLauncher.launch(intent)
    }

    /**
     * Registers 100 for the exit check before opening the transfer screen.
     */
    fun openShareOn() {
        onLowUsageFeatureEntered(100)
        exitOnClickTwice = 0
        AnalyticsLogger.logEvent(this, "BTN_ShareOn", "action", "main_button")
        val intent = Intent(this, HomeActivity::class.java)
        launcherForShareOn.launch(intent)
    }

    /**
     * Registers 2003 before opening trash.
     */
    fun openTrashBin() {
        onLowUsageFeatureEntered(2003)
        exitOnClickTwice = 0
        AnalyticsLogger.logEvent(this, "BTN_Trash_Tools", "action", "home")
        val intent = Intent(this, TrashActivity::class.java)
        trashLauncher.launch(intent)
    }

    fun openedDirectory() {
        val searchMenuItem = this.searchMenuItem
        if (searchMenuItem != null) {
            MenuItemCompat.collapseActionView(searchMenuItem);
        }
    }

    /**
     * Returns true when the launching intent was a picker; a result has then been set and the
     * activity finishes. Other actions return false, so the caller handles the path.
     */
    fun handlePickedFile(path: String): Boolean {
        when (intent?.action) {
            RingtoneManager.ACTION_RINGTONE_PICKER -> pickedRingtone(path)
            Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK ->
                if (intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) pickedPaths(arrayListOf(path)) else pickedPath(path)
            else -> return false
        }
        return true
    }

    /**
     * Returns one file URI with its MIME type and read permission.
     */
    fun pickedPath(path: String) {
        val resultIntent = Intent()
        val newUri = ActivityUtils.getFileUri(this, File(path))
        resultIntent.setDataAndType(newUri, PathUtils.getMimeType(path))
        resultIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * The first URI seeds the ClipData and the rest are appended. paths must not be empty, because
     * removeAt(0) throws otherwise.
     */
    fun pickedPaths(paths: ArrayList<String>) {
        val fileDirItems = paths.map {
            ActivityUtils.getFileUri(this, File(it))
        }
        val uris = ArrayList(fileDirItems)
        val clipData = ClipData("Attachment", arrayOf(PathListUtils.getMimeType(paths)), ClipData.Item(uris.removeAt(0)))
        uris.forEach {
            clipData.addItem(ClipData.Item(it))
        }

        val resultIntent = Intent()
        resultIntent.clipData = clipData
        resultIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Returns the file both as the result data and as the picked ringtone URI.
     */
    fun pickedRingtone(path: String) {
        val newUri = ActivityUtils.getFileUri(this, File(path))
        val mimeType = PathUtils.getMimeType(path)
        val resultIntent = Intent()
        resultIntent.setDataAndType(newUri, mimeType)
        resultIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        resultIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, newUri)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Stores the recent lists that initFileManager checks, then refreshes the home fragment and
     * the counts.
     */
    override fun recentFetchCompleted(audiosList: RecentUpdatedFiles?) {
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

    /**
     * Flips showHidden. A pager fragment is updated directly. Internal storage, SD card and
     * Download reopen the current folder with hidden internal files enabled, and other lists get
     * Hidden with the new value.
     */
    fun setupShowHidden(item: MenuItem) {
        AnalyticsLogger.logEvent(this, "BTN_Show_Hidden_Items", "BTN_Show_Hidden_Items", "BTN_Show_Hidden_Items")
        val oldValue = config.showHidden
        item.isChecked = !oldValue
        config.showHidden = !oldValue
        val item_fragment = supportFragmentManager.findFragmentById(R.id.home_fragment_holder)
        if (item_fragment is ItemsListViewPagerFragment) {
            itemsListViewPagerFragment = item_fragment
            itemsListViewPagerFragment?.Hidden(!oldValue)
        } else if ((pathText == "Internal Storage" || pathText == "Sdcard" || pathText == "Download")) {
            itemsListFragtment?.setShowHidInternal(true)
            if (pathList.size > 0) {
                itemsListFragtment?.openPath(pathList[pathList.size - 1])
            }
        } else {
            if (item_fragment is ItemsListFragment) {
                item_fragment.Hidden(!oldValue)
            } else {
                itemsListFragtment?.Hidden(!oldValue)
            }
        }

    }

    /**
     * The scope's context holds only this job, so launches through this activity's own scope run
     * on Dispatchers.Default. Because it is a SupervisorJob, a failing child does not cancel the
     * others.
     */
    private val JOB = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = JOB

    /**
     * Skipped for cleaner launches. The two hours are 7,200,000 ms. After a 500 ms delay, the
     * badge is set up on the main thread.
     */
    fun showLtoBadge() {
        if (isFromAlteRel) return
        lifecycleScope.launch(Dispatchers.IO) {
            val cancelTime = PrefsStore.getLong(this@FileManagerMainActivity, "LTO_BADGE_CANCEL_TIME")
            // The badge stays hidden for two hours after it was dismissed
            if (cancelTime > 0 && System.currentTimeMillis() - cancelTime <= 2L * 60 * 60 * 1000) {
                return@launch
            }
            delay(500)
            withContext(Dispatchers.Main) {
                setupLtoBadge(lifecycleScope)
            }

        }
    }

    /**
     * When only share is available, the other actions are greyed out.
     */
    override fun showOnlyShareOption(onlyShare: Boolean) {
        if(onlyShare){
            doOtherOptionWork(false)
        }else{
            doOtherOptionWork(true)
        }

    }

    override fun sortByVisibility(isVisible: Boolean) {
        if(isVisible){binding.sortby.beVisible()}else{binding.sortby.beGone()}
    }

    /**
     * Creates the sheet on first use and refreshes the count. When isDisabled is true, only opens
     * from the home screen wait for AdShowGate.
     */
    fun showStatusSaverBottomSheet(fromHomeScreen: Boolean) {
        if (dialogStatusSaver == null) {
            createBottomSheet()
        }
        setSavedStatusCount()

        if (!isFinishing) {
            if(!RemoteConfigUtils.isDisabled(this)) dialogStatusSaver?.show()
            else{
                if(fromHomeScreen) {
                    AdShowGate.showAdIfEligible(this) { dialogStatusSaver?.show() }
                }else dialogStatusSaver?.show()
            }
        }


    }

    /**
     * Opens the player with request code 1293. onActivityResult has no branch for it, so only the
     * RESULT_OK marking applies.
     */
    override fun startVideoPlayer(position: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            runCatching {
                exitOnClickTwice = 0
                if(!RemoteConfigUtils.isDisabled(this@FileManagerMainActivity)) ActivityStarter.openPlayer(this@FileManagerMainActivity,0,position,1293)
                else{
                    AdShowGate.showAdIfEligible(this@FileManagerMainActivity,)
                    {
                        ActivityStarter.openPlayer(this@FileManagerMainActivity,0,position,1293)
                    }
                }
            }
        }

    }

    /**
     * Binds again with the same connection, so the mini player refreshes from the service.
     */
    override fun updateVideoTuple() {
        try {
            val serviceIntent = Intent(this, CommonBackgroundPlayService::class.java)

            bindService(serviceIntent, serviceConnection, Context.BIND_ADJUST_WITH_ACTIVITY)

        } catch (_: Exception) {

        }

    }

    override fun threedotVisibility(isVisible: Boolean) {
        if(isVisible){binding.threedot.beVisible()}else{binding.threedot.beGone()}
    }

    /**
     * INVISIBLE keeps the decompress button's space in the bar.
     */
    override fun zipFile(yes: Boolean) {
        if(yes) {
            binding.bottomnavigation.bottomDecompress.visibility = View.VISIBLE
        } else {binding.bottomnavigation.bottomDecompress.visibility = View.INVISIBLE}

    }

    /**
     * Starts ServiceIntent when something changed; start failures are swallowed.
     */
    override fun updateDatabase(isChanged: Boolean) {
        if(isChanged) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val intent = Intent(
                        this@FileManagerMainActivity, ServiceIntent::class.java
                    )
                    startService(intent)
                }
                catch (_:Exception) {}
            }
        }

    }
}
