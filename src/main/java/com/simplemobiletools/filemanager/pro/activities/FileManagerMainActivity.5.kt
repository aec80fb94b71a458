package com.simplemobiletools.filemanager.pro.activities

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.AdEventLogger
import app.ui.AnalyticsLogger
import app.core.AdConfig
import app.core.splashPreferences
import app.filter.WhatsappPhotoFilter
import app.filter.WhatsappVideoFilter
import app.media3.hide
import app.playback.BackgroundPlayListener
import app.util3.isNightModeOn
import com.bumptech.glide.Glide
import com.example.resources.AppSession
import com.example.resources.PrefsStore
import com.example.resources.ThemeUtils
import com.example.resources.getBusinessStatusesDir
import com.example.resources.loadInterstitialAd
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.commons.hideView
import com.simplemobiletools.filemanager.pro.AppResources
import com.simplemobiletools.filemanager.pro.CallbacksFromFragmentToMainActivity
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import com.simplemobiletools.filemanager.pro.ItemsListFragment
import com.simplemobiletools.filemanager.pro.ItemsListViewPagerFragment
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.fragments.ItemsFragment
import com.simplemobiletools.filemanager.pro.helpers.DataViewModel
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This is the home screen of the file manager. It acts as the callback target for its fragments,
 * the recent-items task and background playback, and it also serves as a CoroutineScope.
 */
class FileManagerMainActivity : BaseParentActivityFileManager(), CallbacksFromFragmentToMainActivity,
        GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener, MoreItemsList, ItemClickListener, ItemsListListener, ActivityUpdateListener,
        BackgroundPlayListener, CoroutineScope {

    /**
     * This flag stays false until it is read from the launch intent further down in initView.
     */
    private var fromVideoDownloaderStatusSaver: Boolean? = false

    private var viewModel: DataViewModel? = null
    var fragment: ItemsFragment? = null
    var itemsListFragtment: ItemsListFragment? = null
    var itemsListViewPagerFragment: ItemsListViewPagerFragment? = null
    private var isSearchOpen = false
    var isSearchOnItemsFragment = false
    private var isShowUpdate = false
    private var fromNotification = false
    private var newUser = false
    private var isPremiumUser = false
    private var isFromAlteRel = false

    /**
     * initView sets up the home screen: theme flags, premium state, welcome notification, ads,
     * saved-status counters, the launch target chosen from intent extras, layout icon, click
     * handlers and search.
     */
    private fun initView() {
        // Preferences and ad data are read off the main thread. darktheme simply mirrors the
        // stored night mode.
        lifecycleScope.launch(Dispatchers.IO) {
            nightmode = PrefsStore.getBoolean(this@FileManagerMainActivity, "NIGHT_MODE", false)
            darktheme = nightmode
            isShowHomeAd()
            bannerAdCPData()
        }
        checkOTGPath()
        // For premium users the premium icon is hidden up front, and its click handler does
        // nothing.
        if (AppUtils.isPremium()) {
            isPremiumUser = true
            binding.premiumicon.hide()
        }

        isShowUpdate = intent.getBooleanExtra("IS_SHOW_INAPP_UPDATE", false)

        lifecycleScope.launch {
            newUser = withContext(Dispatchers.IO) {
                AppResources.initView2Step1(this@FileManagerMainActivity)
            }
            // A new user returns here, so the welcome notification and the later setup steps are
            // skipped entirely.
            if (newUser) {
                return@launch
            }

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                AnalyticsLogger.logScreenEvent(this@FileManagerMainActivity, "HomeScreen", "first_time_user", "")
                createWelcomeNotification()
                withContext(Dispatchers.IO) {
                    AppResources.initView2Step2(this@FileManagerMainActivity)
                }
            }

            // Above S, the welcome notification is created only when POST_NOTIFICATIONS is granted
            // and notifications are also enabled at the app level. Either check failing also skips
            // initView2Step3.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        this@FileManagerMainActivity, Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                    if (notificationManager.areNotificationsEnabled()) {
                        createWelcomeNotification()
                        withContext(Dispatchers.IO) {
                            AppResources.initView2Step3(this@FileManagerMainActivity)
                        }
                    }
                }
            }
        }
        fromNotification = intent.getBooleanExtra("FROM_NOTIFICATION", false)
        if (!fromNotification) {
            if (!isFromAlteRel) {
                lifecycleScope.launch {
                    val isAllowed = withContext(Dispatchers.IO) {
                        AppResources.initView3Step1(this@FileManagerMainActivity)
                    }
                    // If initView3Step1 refuses, neither the ad check nor the interstitial load
                    // runs.
                    if (!isAllowed) return@launch
                    val shouldLoadAd = withContext(Dispatchers.IO) {
                        AppResources.initView3Step2(this@FileManagerMainActivity)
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
            // The pending ad state is shown once and then cleared to null, so a later launch from
            // a notification does not show the same ad again.
            val dataFlow = AppSession.getOrCreateInstance().getAdState()
            Log.d("common_ad", "initView: $dataFlow")
            AppSession.getOrCreateInstance().getAdState()?.setAdEventCallback(initView4Callback(dataFlow))
            AppSession.getOrCreateInstance().getAdState()?.show(this)
            AppSession.getOrCreateInstance().setCurrentAdState(null)
        }
        // The view model is scoped to this activity, so the counts survive configuration changes.
        // Both fetches start before their observers are attached.
        viewModel = ViewModelProvider(this).get(DataViewModel::class.java)
        viewModel?.fetchSavedStatusCount(this@FileManagerMainActivity)
        viewModel?.fetchBusinessSavedStatusCount(this@FileManagerMainActivity)
        viewModel?.saved_status?.observe(this) { count ->
            // Update the UI with the count
            if (count!! > 0) {
                AppResources.visibleSavedStatusTitle(this)
                AppResources.setupLastSavedImage(this@FileManagerMainActivity)
            }
            binding.savedStatusTxt.text = "Saved"
            binding.savedStatusTxt.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@FileManagerMainActivity, R.color.colorPrimary
                    )
                )
            )

            // The text is set even when the count is 0. For example, 3 gives "3 images" and 0
            // gives "0 images".
            binding.lastSavedStatusTxt.text = "$count images"
            binding.lastSavedStatusTxt.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@FileManagerMainActivity, R.color.colorPrimary
                    )
                )
            )
        }
        // This works the same as the saved-status observer, but for the business counters.
        viewModel?.business_saved_status?.observe(this) { count ->
            // Update the UI with the count
            if (count!! > 0) {
                AppResources.visibleSavedStatusTitle(this)
                AppResources.setupBusinessSavedWhatsapp(this@FileManagerMainActivity)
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

        // fromVideoDownloaderStatusSaver is compared with "== true", so null counts the same as
        // false.
        if (fromVideoDownloaderStatusSaver != true) {
            initFileManager()
            checkIfRootAvailable()
        }

        // A value below 1 means no first launch has been stored yet, so the timestamp is written
        // once and kept on later launches.
        if (splashPreferences(applicationContext).firstLaunchTime < 1L) {
            splashPreferences(applicationContext).firstLaunchTime = System.currentTimeMillis()
        }

        fromVideoDownloaderStatusSaver = intent.getBooleanExtra("FROM_VIDEO_DOWNLOADER_STATUS_SAVER_EXTRA", false)

        if (fromVideoDownloaderStatusSaver == true) {
            val typeWaOrTelegram =
                intent.getIntExtra("TYPE_WA_OR_TELEGRAM_EXTRA", -1)
            val statusType = intent.getStringExtra("STATUS_TYPE_EXTRA")

            when (typeWaOrTelegram) {
                901 -> {
                    when (statusType) {
                        "Saved Status" -> {
                            var waDir = ""
                            // This scope is not tied to the activity lifecycle, so it keeps
                            // running after the activity is destroyed. The click itself is
                            // switched back to Main.
                            val coroutineScope = CoroutineScope(Dispatchers.Default)
                            coroutineScope.launch {
                                waDir = AppResources.initView7Type()
                                withContext(Dispatchers.Main) {
                                    onCategoryClick(
                                        14, waDir, false, WhatsappPhotoFilter(), typeWaOrTelegram, statusType
                                    )
                                }
                            }
                        }

                        "Whatsapp Photos" -> {
                            // lifecycleScope cancels this lookup if the activity is destroyed
                            // before the path is read.
                            lifecycleScope.launch {
                                val path = withContext(Dispatchers.IO) {
                                    AppResources.initView8Type()
                                }

                                onCategoryClick(
                                    14, path, false, WhatsappPhotoFilter(), typeWaOrTelegram, statusType
                                )
                            }

                        }

                        "Whatsapp Videos" -> {
                            lifecycleScope.launch {
                                val path = withContext(Dispatchers.IO) {
                                    AppResources.initView7Type()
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
                                // Below R nothing happens for this status type. From R on, it
                                // needs READ_EXTERNAL_STORAGE unless the SDK is at least BAKLAVA.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    // Check for READ_EXTERNAL_STORAGE permission
                                    if (ContextCompat.checkSelfPermission(
                                            this@FileManagerMainActivity, Manifest.permission.READ_EXTERNAL_STORAGE
                                        ) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.BAKLAVA
                                    ) {
                                        val waMediaCenter =
                                            "${AppResources.DIRECTORY_STORAGE}${AppResources.DIRECTORY_ANDROID}/media/com.whatsapp.w4b"

                                        // If the media folder is missing, the business saved card
                                        // is hidden and the category picker folder is used
                                        // instead.
                                        if (!File(waMediaCenter).exists()) {
                                            AppResources.setHomeTopBarColor(
                                                this@FileManagerMainActivity, R.color.backgroundSecondSaved
                                            )
                                            binding.businessSavedWhatsapp.visibility = View.GONE
                                            waDir = getCategoryPickerFolder()
                                        } else {
                                            waDir = waMediaCenter

                                        }
                                        // The category picker opens with the media folder when it
                                        // exists, or with the fallback folder otherwise.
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
            loadHomeFragment()
        }

        if (intent != null) {
            intent.extras
        }

        lifecycleScope.launch {
            // Perform initialization and data retrieval in the background
            val isgriLayout = withContext(Dispatchers.IO) {
                AppResources.initView11Step1(this@FileManagerMainActivity)
            }

            // Update the UI after initialization and data retrieval
            gridLayout = isgriLayout

            // gridLayout is stored first, but the icon is loaded only if the activity is still
            // alive after the background read. Glide rejects a destroyed activity.
            if (!ThemeUtils.isActivityAlive(this@FileManagerMainActivity)) return@launch

            // There are four icons: night or day, each with a grid or list variant. The icon shown
            // is the one for the layout currently in use.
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

        // The window height is stored before the sort dialog opens; viewandnotsecure is skipped if
        // it is null.
        binding.sortby?.setOnClickListener {
            AppResources.checkOnBackPress()
            AppResources.viewandnotsecure?.heightData = getWindowHeight(this)
            sortDialog()
        }
        binding.threedot?.setOnClickListener {
            AppResources.checkOnBackPress()
            if (AppResources.checkButtonLastClickTime(2000)) return@setOnClickListener
            overFlowDailog()
        }
        binding.infoBtn.setOnClickListener {
            AppResources.checkOnBackPress()
            adInforPopup(
                disconnectCall = { clickCallBack ->
                    if (clickCallBack) {
                        lifecycleScope.launch {
                            // A non-null interstitial config from AdConfig.get() goes through the
                            // job-data path, which shows the ad now or loads it when saved
                            // manually. Otherwise only the boolean flag from AdConfig decides
                            // whether to load it.
                            if (AdConfig.get().getInterstitialHome() != null) {
                                getAdOpenJobData(R.string.interstitial_home_remote, show = { adShowCallback ->               // full ad show
                                    if (adShowCallback) {
                                        showInterstitialAfterJob(AdConfig.getInterstitialAdId(), "ad_global_disconnect_full_interstitial_home")
                                    } else {
                                        if (getAdSavedManually(R.string.interstitial_home_remote)) {
                                            loadInterstitialAd(this@FileManagerMainActivity, AdConfig.getInterstitialAdId(), "ad_global_disconnect_full_interstitial_home")
                                        }
                                    }
                                })
                            } else {
                                if (AdConfig.getInterstitialHome()) {
                                    loadInterstitialAd(this@FileManagerMainActivity, AdConfig.getInterstitialAdId(), "ad_global_disconnect_full_interstitial_home")
                                }
                            }

                        }
                    }
                }
            )

        }
        binding.changeLayout?.setOnClickListener {
            // A repeat tap is dropped whenever checkButtonLastClickTime returns true. The check
            // here uses 500, while the settings and overflow buttons use 2000.
            if (AppResources.checkButtonLastClickTime(500)) return@setOnClickListener
            AppResources.checkOnBackPress()
            isgriLayout()
        }
        binding.tvPressExitBannerRec.setOnClickListener {
            AppResources.isComingFromAdvanceSetting = false
            binding.exitScreenBannerRec.visibility = View.GONE
            binding.tvPressExitBannerRec.text = getString(com.example.resources.R.string.text_contuine_ad)
            // A view holds only one click listener, so this replaces the back-press listener set
            // below. Once this text has been tapped, the cancel button shows or loads the exit
            // interstitial instead of collapsing the banner and going back.
            binding.exitCancelBannerRec.setOnClickListener {
                lifecycleScope.launch {
                    // This works the same way as the home interstitial, using the exit ad config
                    // and the exit event name.
                    if (AdConfig.get().getInterstitialExit() != null) {
                        getAdOpenJobData(R.string.interstitial_exit_remote, show = { adShowCallback ->
                            if (adShowCallback) {
                                showInterstitialAfterJob(AdConfig.get().getInterstitialExit(), "ad_global_disconnect_full_interstitial_exit")
                            } else {
                                if (getAdSavedManually(R.string.interstitial_exit_remote)) {
                                    loadInterstitialAd(this@FileManagerMainActivity, AdConfig.get().getInterstitialExit(), "ad_global_disconnect_full_interstitial_exit")
                                }
                            }
                        })
                    } else {
                        if (AdConfig.getInterstitialExit()) {
                            loadInterstitialAd(this@FileManagerMainActivity, AdConfig.get().getInterstitialExit(), "ad_global_disconnect_full_interstitial_exit")
                        }
                    }
                }
            }
        }
        // This is the default cancel action. It restores the height, detaches the exit banner ad
        // from its parent if one exists, and then goes back.
        binding.exitCancelBannerRec.setOnClickListener {
            AppResources.checkOnBackPress()

            changeheight()
            if (AppResources.bannerExitAdNewAdding != null) {
                removeAllChildFromParent(AppResources.bannerExitAdNewAdding)

            }
            onBackPressedDispatcher.onBackPressed()
        }
        binding.premiumicon.setOnClickListener {
            // Premium users get no dialog; their icon is already hidden during setup.
            if (isPremiumUser) return@setOnClickListener
            AppResources.premiumDialog(this,
                onYesClicked = {
                },
                onPremiumMember = { value ->
                    if (value)
                        binding.premiumicon.hide()
                })
        }
        binding.hiderx.setOnClickListener {
            AppResources.checkOnBackPress()

            startActivity(
                Intent(
                    this@FileManagerMainActivity, HiddenTopActivity::class.java
                )
            )
            // The interstitial is requested after the hidden-files screen is started, so it does
            // not delay the navigation.
            AppResources.loadInterstitialAdOnResume(this, AdEventLogger.inter_hide_photo_video_opened)
        }

        binding.searchContainer.setOnClickListener {
            AppResources.checkOnBackPress()

            searchOnClick()
        }
        binding.setting.setOnClickListener {
            AppResources.checkOnBackPress()
            if (AppResources.checkButtonLastClickTime(2000)) return@setOnClickListener

            startActivity(Intent(this@FileManagerMainActivity, SettingsActivity::class.java))

        }

        bottomSheetClickListener()
        binding.backMain.setOnClickListener {
            AppResources.checkOnBackPress()
            onBackPressedDispatcher.onBackPressed()
        }
        binding.searchDf.setOnClickListener {
            searchOnClick()
        }
        binding.search.setOnClickListener {
            searchOnClick()
        }
        // Search is marked closed first, so the text cleared on close is not treated as a new
        // query.
        binding.searchDf.setOnCloseListener {
            AppResources.checkOnBackPress()

            isSearchOpen = false
            binding.searchDf.clearFocus()

            isSearchOpen = false
            binding.apply {
                // The expanded search view is swapped back for the plain search button in the top
                // bar.
                homeTopbar.removeView(searchDf)
                homeTopbar.addView(search)
                search.visibility = View.VISIBLE
                binding.homeTopBar.id = R.id.home_fragment_holder
            }
            AppResources.initView12Step1(
                this@FileManagerMainActivity,
                isFresh = { isFresh ->
                    setHomeTopBarColor(this@FileManagerMainActivity, if (isFresh) R.color.backgroundSecondSaved else R.color.backgroundSecond)
                    lifecycleScope.launch {
                        val isShowBackBtn = withContext(Dispatchers.IO) {
                        AppResources.initView12Step2(this@FileManagerMainActivity)
                        }

                        // When the back button should be shown, the current fragment is left in
                        // place.
                        if (isShowBackBtn)
                            return@launch
                        if (isSearchOnItemsFragment) {
                            // itemsListFragtment!! throws if the flag is true but the fragment is
                            // null. The flag is reset before the home fragment is reloaded.
                            supportFragmentManager.beginTransaction().remove(itemsListFragtment!!).commit()
                            isSearchOnItemsFragment = false
                            loadHomeFragment()
                            return@launch
                        }
                        val f = supportFragmentManager.findFragmentById(R.id.home_fragment_holder)
                        // Only a plain items list gets replaced by the home fragment; any other
                        // fragment stays.
                        if (f is ItemsListFragment) loadHomeFragment()
                    }
                },
                isNoFresh = { isNoFresh ->
                    setHomeTopBarColor(this, if (isNoFresh) R.color.backgroundSecondSaved else R.color.backgroundSecond)
                    lifecycleScope.launch {
                        val prep = withContext(Dispatchers.IO) {
                            AppResources.initView12Step3(this@FileManagerMainActivity)
                        }
                        binding.pathTxt.text = prep
                        val f = supportFragmentManager.findFragmentById(R.id.home_fragment_holder)
                        if (f is ItemsListFragment) loadHomeFragment()
                    }
                },
                isFresh12 = { isFresh12 ->

                    setHomeTopBarColor(this, if (isFresh12) R.color.backgroundSecondSaved else R.color.backgroundSecond)
                }
            )


            // Returning false lets SearchView run its own close handling after this listener.
            return@setOnCloseListener false
        }

        binding.searchDf?.let { searchDf ->
            searchDf.setSubmitButtonEnabled(false)
            searchDf.queryHint = getString(com.example.resources.R.string.search_hint)

            searchDf.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // result_count is the adapter size at the moment of submit, or 0 when there is
                    // no list fragment or adapter.
                    val adapterCount = itemsListFragtment?.mainAdapter?.itemCount ?: 0

                    AdEventLogger.logEvent(
                        this@FileManagerMainActivity, "search_used", mapOf(
                            "keyword_length" to query.length.toString(), "result_count" to adapterCount.toString()
                        )
                    )
                    // Submit only logs analytics. Results come from onQueryTextChange.
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Text changes are ignored while search is not marked open, for example when
                    // the field is cleared on close.
                    if (isSearchOpen) {
                        // Empty text hides both the empty-result view and the list. The view pager
                        // is reset only when it is the fragment currently shown.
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
                                    // Other fragments in the holder ignore the query.
                                    return true
                                }
                            }
                        }
                    }
                    return true
                }
            })
        }

        val searchIcon = findViewById<SearchView>(R.id.search_df)
        // This is the SearchView's inner text field. It is null if the view or the id is not
        // found, so initView27 may receive null.
        val editText = searchIcon?.findViewById<EditText>(com.google.android.material.R.id.search_src_text)

        lifecycleScope.launch {
            AppResources.initView27(editText, this@FileManagerMainActivity)
        }
    }
}
