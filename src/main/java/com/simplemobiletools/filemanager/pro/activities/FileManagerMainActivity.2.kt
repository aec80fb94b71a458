package com.simplemobiletools.filemanager.pro.activities

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.app.ActivityCompat
import app.core.HomeAdDialog
import playback.BackgroundPlayListener
import app.offer.LimitedTimeOfferViewModel
import com.example.common_player.backgroundservice.CommonBackgroundPlayService
import com.example.resources.Rateus_layer_filemanager
import com.example.resources.RemoteConfigUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrovel.crosspromotion.retrofit.AppDataHolder
import com.ixrovel.crosspromotion.retrofit.InstalledAppFilter
import com.ixrovel.music.appupdate.InAppUpdateNew
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.ExitAdWithHomeAd
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.filemanager.pro.BuildConfig
import com.simplemobiletools.filemanager.pro.CallbacksFromFragmentToMainActivity
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import com.simplemobiletools.filemanager.pro.ItemsListFragment
import com.simplemobiletools.filemanager.pro.ItemsListViewPagerFragment
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.databinding.FileManagerActivityBinding
import com.simplemobiletools.filemanager.pro.databinding.StatusSaverBottomSheetBinding
import com.simplemobiletools.filemanager.pro.fragments.ItemsFragment
import com.simplemobiletools.filemanager.pro.helpers.DataViewModel
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import com.simplemobiletools.filemanager.pro.notification.NotificationMainClass
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

/**
 * Coroutines launched from this activity run on the main dispatcher by default and live until this
 * scope is cancelled.
 */
class FileManagerMainActivity: BaseParentActivityFileManager(),CallbacksFromFragmentToMainActivity, GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener, MoreItemsList, ItemClickListener,ItemsListListener, ActivityUpdateListener,BackgroundPlayListener, CoroutineScope by MainScope() {



    /**
     * The binding is inflated on first access, so it must not be read before the activity has a
     * layoutInflater.
     */
    private val binding by lazy { FileManagerActivityBinding.inflate(layoutInflater) }
    var firstTimeValue = true
    private var mInAppUpdate: InAppUpdateNew? = null
    private var isShowUpdate = false

    private var statusCount: Int = 0
    private var statusBottomSheetView: StatusSaverBottomSheetBinding? = null
    private var fromVideoDownloaderStatusSaver: Boolean? = false
    private var dialogStatusSaver: BottomSheetDialog? = null
    private var homeAdData: HomeAdDialog? = null
    private var homeAdTimeInHrs: Long = 0
    private var utilityCounter: Int = 0
    private var isSearchOnItemsFragment = false
    private var isSearchOnMoreItemsFragment = false
    private var categoryClicked: Long = 0L
    private var isHomePreloadStartRequested = false
    private var lastHomeAdShowTime: Long = 0L
    private var isBottomMoreExpanded = false
    private var folderClick: Int = 0
    private var bypassCategoryAdFlow = false
    private var useOldCategoryExitAdWhenFlowDisabled = false
    private var wasHighUsageEntryAdShown = false
    private var currentLowUsageFeatureId: Int? = null
    private var currentHighUsageFeatureId: Int? = null



    private var businessStatusCount = 0
    private var fromReferrer: String? = null
    private var videoImage: ImageView?  = null
    private var crown: View?  = null
    private var videoDuration: TextView?  = null
    private var videoTitle: TextView?  = null
    private var videoPlayIcon: AppCompatImageButton?  = null
    private var mVideoTuple: LinearLayout? = null
    var backgroundPlayService:CommonBackgroundPlayService? = null

    private var viewModel: DataViewModel? = null
    private var searchMenuItem: MenuItem? = null
    private var isSearchOpen = false


     private var fragment: ItemsFragment? = null
    private var nightmode: Boolean = false
    private var newUser: Boolean = false
    private var darktheme: Boolean = false
    private var isPremiumUser: Boolean = false


    private var gridLayout = false
     private var itemsListFragtment: ItemsListFragment? = null
   private var itemsListViewPagerFragment : ItemsListViewPagerFragment? = null
     private var onboardingSharedPreferenceVal :String?=null
      private var pathList = ArrayList<String>()
      private var pathText =""
      private var whatIsClicked =""
    var fromNotification =false
     var is_from_notification_screen:Boolean = false
    private var isVisibleLtoCheck = false
    lateinit var ltoFab: View




    /**
     * Launchers are created in property initializers so that registration happens before the
     * activity reaches STARTED, which registerForActivityResult requires.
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

            // The channel is created only when the build flag is on and the user has chosen to
            // manage notifications, and this runs whether or not permission was granted.
            if(BuildConfig.NOTIFICATION_PERMISSION && (rock_shared.getBoolean("isNotificationManageByUser", false))){
                val channelAwakeUser = notificationChannelIT(this)
                mNotificationManager = channelAwakeUser.getNotificationManager()

                mNotificationManager!!.createNotificationChannel(channelAwakeUser)
            }

            // Any failure while posting the foreground notification is printed and dropped, so the
            // permission callback always finishes.
            try {
                if(permission)
                {
                    NotificationMainClass(this, notificationAction = "AppInForeground").execute()
                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }

    private  val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(className: ComponentName) {}

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            try {
                // A binder that is not a LocalBinder throws here; the catch swallows it, so
                // backgroundPlayService keeps whatever value it had before.
                val binder = service as CommonBackgroundPlayService.LocalBinder
                backgroundPlayService = binder.service
                if (backgroundPlayService!=null) {
                    Log.d("play_background", "serviceConnection: $backgroundPlayService")
                    // The video tuple visibility is updated before the listener is attached, so
                    // the first state shown does not wait for a callback from the service.
                    setVIdeoTupleVIsibilty()
                    backgroundPlayService?.setListener(this@FileManagerMainActivity)
                }
            }
            catch (e: Throwable){ }
        }
    }


    /**
     * The tracker is created on first use, not when the activity is constructed.
     */
    val eventTracker by lazy { eventTrackerDelegate(this) }

    /**
     * The view model is scoped to this activity and is kept across configuration changes.
     */
    val ltoViewModel: LimitedTimeOfferViewModel by viewModels()

    private var exitAdWithHomeAd: ExitAdWithHomeAd? = null
    private var exitAdValue: Long = 0L

    /**
     * The ad helper is built on first access, so its setup cost is paid only if an ad path is
     * reached.
     */
    val showAd by lazy { showAdDelegate(this) }

    private var isPrimaryActionCompleted = false
    private var exitOnClickTwice = 0
    private val onBoardingActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (Environment.isExternalStorageManager()) {
                    isPrimaryActionCompleted = true

                }
            } else {
                // API levels 30 to 32 also take this branch, so they are judged by the two runtime
                // permissions and not by all-files access.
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
    /**
     * The callback is empty. The launcher still has to be registered early so the share screen can
     * be started through it.
     */
    private var launcherForShareOn: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {



        }

    private var alteRelLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleAlteRelResult(this, result)
        }
    private var trashLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleTrashResult(this, result)
        }
    private var scanDocLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleScanDocResult(this, result)
        }
    private var settingBurgerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleSettingBurgerResult(this, result)
        }
    private var filterDuplicateLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFilterDuplicateResult(this, result)
        }
    private var hiderxLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleHiderxResult(this, result)
        }

    // Refreshes recent items, counts and folder sizes after a shortcut was added
    private var addShortcutLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel?.fetchRecent(this)
            viewModel?.fetchCount(this)
            if (fragment != null) {
                fragment?.updateFolderItems()
                fragment?.fetchSizeOfDownloadFolder()
                fragment?.fetchInstalledAppsSize()
            }
            // The rate-us layer is shown whatever result code the launched screen returns.
            Rateus_layer_filemanager.showRateUsLayer(this)
        }
    private var addDriveLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result is ignored. Only the rate-us layer follows the return from the drive
            // screen.
            Rateus_layer_filemanager.showRateUsLayer(this)
        }
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResultLauncher(this, result)
        }
    private val downloaderLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleDownloaderResult(this, result)
        }
    private val playStoreResultCallback: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePlayStoreResult(this, result)
        }

    private var isFromAlteRel: Boolean = false



    private val sharedPrefFile = "com.example.new_file_manager"


     var sortByValue: Int = -1

    companion object {
        /**
         * This lives in the companion, so one value is shared by every instance of the activity in
         * the process.
         */
        var isLowMemory : Boolean = false


        /**
         * Each ID has its own value in the range 2001 to 2011. Handlers that match on these values
         * depend on them staying distinct.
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



    }


    private var showVdExitAd = true

    // Loads cross-promotion apps for the banner ad, from the holder or else from remote config
    suspend fun bannerAdCPData() = withContext(Dispatchers.Default) {
        val appdataResponse = AppDataHolder.getAppDataList()
        // A null or empty list from the holder falls through to the banner data from remote
        // config.
        if (appdataResponse != null && !appdataResponse.isNullOrEmpty()) {
            InstalledAppFilter(this@FileManagerMainActivity).filter(appdataResponse)
        } else {
            val bannerAdCpData = RemoteConfigUtils.getBannerAdCpData(this@FileManagerMainActivity)
            if (bannerAdCpData != null) {
                InstalledAppFilter(this@FileManagerMainActivity).filter(bannerAdCpData.getAppDataList())
            }
        }
        // The main-thread callback runs whether or not any app data was found on either path.
        withContext(Dispatchers.Main) {
            bannerAdCPDataIo(null)
        }
    }

    /**
     * The fragment now in home_fragment_holder decides which fragment gets the call. If it is
     * neither type, or the matching reference is null, nothing happens.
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
     * Unlike the other handlers, this one does not check the holder, so it only ever reaches
     * itemsListFragtment.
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

}
