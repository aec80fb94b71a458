package com.simplemobiletools.filemanager.pro.activities

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.lifecycleScope
import app.core.DebugLogger
import playback.BackgroundPlayListener
import com.zenrera.textrecognizer.NewFeatureDialog
import com.example.common_player.backgroundservice.CommonBackgroundPlayService
import com.example.resources.AnalyticsEvents
import com.example.resources.AppSession
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.goToTextRecApp
import com.example.resources.showInterstitialAd
import com.ixrovel.music.appupdate.InAppUpdateNew
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.filemanager.pro.CallbacksFromFragmentToMainActivity
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.OnBoardingActivity
import com.simplemobiletools.filemanager.pro.PermissionActivity
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.extensions.config
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileManagerMainActivity : BaseParentActivityFileManager(), CallbacksFromFragmentToMainActivity, GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener,
    MoreItemsList , ItemClickListener, ItemsListListener, ActivityUpdateListener , BackgroundPlayListener, CoroutineScope {
    internal var is_from_notification_screen: Boolean = false

    var mInAppUpdate : InAppUpdateNew? = null
        private set
    private var isPrimaryActionCompleted = false
    private var currentLowUsageFeatureId: Int? = null
    private var useOldCategoryExitAdWhenFlowDisabled: Boolean = false
    private var videoPlayIcon: AppCompatImageButton? = null

    private val serviceConnection: ServiceConnection
    private var backgroundPlayService: CommonBackgroundPlayService? = null

    private var exitAdValue:Long = 0L
    private var fromReferrer: String? = null
    var isFromAlteRel: Boolean = false
        private set
    var onboardingSharedPreferenceVal: String? = null
        private set
    var showVdExitAd: Boolean = false
    private val onBoardingActivityLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading decorView forces the window's decor to be installed before the night-mode theme
        // is applied and super.onCreate runs.
        this.window.decorView
        // Applied before super.onCreate so the first inflation already uses the chosen night mode.
        com.simplemobiletools.commons.ThemeUtils.applyNightModeTheme(this)
        super.onCreate(savedInstanceState)
        onboardingSharedPreferenceVal = intent?.getStringExtra("hide_onboarding")
        val isComeFromSplash = intent?.getBooleanExtra("from_splash", false) ?: false
        fromReferrer = intent?.getStringExtra("from_referrer")
        try {
            // Onboarding opens only from the splash path, with permission 2 granted and no
            // "hide_onboarding" extra. Any launch failure is swallowed so the main screen still
            // gets set up.
            if (checkPermission(2) && onboardingSharedPreferenceVal ==null && isComeFromSplash)
            {
                val intent = Intent(this, OnBoardingActivity::class.java)
                onBoardingActivityLauncher.launch(intent)
            }
        } catch (ex: Throwable) {
        }
        setContentView(binding.root)
        isFromAlteRel = intent.getBooleanExtra("FROM_ALTEREL", false)
        is_from_notification_screen = intent.getBooleanExtra("notification_screen_",false)
        
        // This test leaves out the permission check, so a splash entry without the extra skips
        // preload even when onboarding was not launched.
        if (onboardingSharedPreferenceVal == null && isComeFromSplash) {
            // skip preload
        } else {
            startPreloadOnHomeIfEnabled()
        }

        mInAppUpdate = InAppUpdateNew(this)
        // Runs in its own IO scope, not lifecycleScope, so the update check can outlive this
        // activity. Its failures are ignored.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                mInAppUpdate?.checkForUpdates()
            } catch (ex: Throwable) {
            }
        }

        lifecycleScope.launch {
            exitAdValue = RemoteConfigUtils.getValueOfExitAd(this@FileManagerMainActivity)
            // 0 loads the rectangle exit banner and 1 refreshes the exit ad. Any other value loads
            // no exit ad.
            if (exitAdValue == 0L) {
                loadExitBannerAdRectangle()
                loadCpForExit()
            } else if (exitAdValue == 1L) {
                refreshExitAd()
                loadCpForExit()
            }
        }

        lifecycleScope.launch {
            Log.d("adsflow", "onCreate:856 "+isFromAlteRel+" "+onboardingSharedPreferenceVal+showVdExitAd)
            if(!isFromAlteRel){
                if(!showVdExitAd)
                    showVdExitAd = withContext(Dispatchers.IO) { loadShowVdExitAd(this@FileManagerMainActivity) }
                Log.d("adsflow", "onCreate:8643 "+showVdExitAd+ AppSession.isAdAvailable())
                if(!AppSession.isAdAvailable() ||!showVdExitAd){
                    showVdExitAd = true
                }
                else{
                    Log.d("adsflow", "onCreate:867 "+ RemoteConfigUtils.isDisabled(this@FileManagerMainActivity) +RemoteConfigUtils.isSplashEntryAdEnabled(this@FileManagerMainActivity)+true)
                    // The interstitial shows only when the user is eligible and the interstitial
                    // flag is also true.
                    val isShow = withContext(Dispatchers.IO) { checkVdExitAdEligible(this@FileManagerMainActivity) }
                    if(isShow){
                        if(withContext(Dispatchers.IO) { loadInterstitialFlag(this@FileManagerMainActivity) })
                            showInterstitialAd(this@FileManagerMainActivity, null)
                    }
                }
            }

            // initView and the permission check run in the same coroutine, after the ad checks
            // above have suspended and finished. The screen is not built before the ad decision.
            initView()
            handlePermission(2) { granted ->
                if (!granted) {
                    val intent = Intent(this@FileManagerMainActivity, PermissionActivity::class.java)
                    // A denied permission hands off to PermissionActivity. The result comes back
                    // under request code 101.
                    startActivityForResult(intent, 101)
                }
            }
            inAppMsg()
            // Runs only when the "hide_onboarding" extra was present.
            if(onboardingSharedPreferenceVal != null){
                withContext(Dispatchers.IO) { runOnboardingAdCheck(this@FileManagerMainActivity) }
            }
        }
        val mode =
            if (ThemeUtils.isNetworkAvailable(this)) "online"
            else "offline"
        eventTracker.trackEvent("hp_event", mapOf("mode" to mode))
        lifecycleScope.launch {
            // Entries from Clean Master never get the new-feature dialog.
            if (isFromAlteRel) return@launch
            val ctx = this@FileManagerMainActivity
            val showCase = withContext(Dispatchers.IO) { fetchNewFeatureValue(ctx, "new_feature_tr") }

            // 2 shows the dialog and records it as shown. -1 does nothing. Any other value is only
            // logged.
            when (showCase) {
                2L -> {
                    NewFeatureDialog(this@FileManagerMainActivity) { goToTextRecApp(ctx) }.show()
                    withContext(Dispatchers.IO) { markNewFeatureShown(ctx, "new_feature_tr") }
                }
                -1L -> { /* no-op */ }
                else -> {
                    withContext(Dispatchers.IO) { logNewFeatureResult(ctx, "new_feature_tr", showCase) }
                }
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onDestroy() {
        AnalyticsEvents.logSplashFirstAction(
            applicationContext,
            "exit_from_main"
        )
        super.onDestroy()
        // Cleared on destroy so hidden files are shown only temporarily, within this screen's
        // lifetime.
        config.temporarilyShowHidden = false
    }

    override fun onDestroyBackgroundService() {
        binding?.flAppBaseBar?.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        binding.flAppBaseBar.visibility = View.GONE
        // Without BIND_AUTO_CREATE this binding does not start the service. It connects only if
        // the service is already running.
        Intent(this, CommonBackgroundPlayService::class.java).also { intent ->
            bindService(intent, serviceConnection, Context.BIND_ADJUST_WITH_ACTIVITY)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unbinds only when a service is held. Clearing it means onResume/onPause will not touch a
        // stale instance.
        if (serviceConnection != null && backgroundPlayService != null) {
            unbindService(serviceConnection)
            backgroundPlayService = null
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached only while resumed, so play/pause icon updates stop while the
        // activity is paused.
        backgroundPlayService?.setListener(this)
    }

    override fun onPause() {
        super.onPause()
        backgroundPlayService?.setListener(null)
    }

    fun onLowUsageFeatureEntered(
        featureId: Int, 
        useOldCategoryExitAd: Boolean
    ) {
        // Entering a low-usage feature closes any visible exit banner. It also resets the
        // primary-action flag for the new feature.
        if(getIsexitBannerAdvisible()) closeExitBottomBannerAd()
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

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.settings_show_hidden)?.isChecked = config.showHidden
        menu?.findItem(R.id.sort)?.isVisible = isSortByVisible()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when(item.itemId) {
        android.R.id.home -> { onBackPressed(); true }
        R.id.create_new_folder -> {
            createNewItem()
            true
        }
        R.id.settings_show_hidden -> { setupShowHidden(item); true }
        else -> super.onOptionsItemSelected(item)
    }
}
