/*
 * Runs the launch screen: it applies language and night mode, hides the system bars, records
 * timing and analytics, runs the ads consent flow, may load and show one entry interstitial, then
 * opens FileManagerMainActivity and finishes. Control goes from askingEuUserconsent to
 * initializeMobileAdsSdk, or straight to afterConsent and withDelay when consent forbids ads. From
 * initializeMobileAdsSdk it goes to loadInterstitialAdEntryAd, whose ad callbacks or splashTime
 * timeout call startWithoutDelay or withDelay. From there it passes through the permission and
 * install referrer steps and recentFetchCompleted to startFileManager. The mutable fields
 * splashTime, adHasShown, apphastarted and userNavigatedBack are shared by these callbacks, so
 * whichever of ad load, ad dismissal, timeout or back press comes first decides what the others
 * do. startFileManager can be reached from several paths, and userNavigatedBack makes it launch
 * the main screen at most once per instance.
 */
package com.simplemobiletools.filemanager.pro

import app.ads.OfferTimerListener
import app.ui.AnalyticsLogger
import android.animation.Animator
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.appwidget.AppWidgetManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.zenrera.textrecognizer.TextReInterstitialAd
import com.example.resources.AdEventLogger
import com.example.resources.AppSession
import com.example.resources.AnalyticsEvents
import com.example.resources.CoroutineThread
import com.example.resources.EventTracker
import com.example.resources.InterstitialAdPreloadedSnippets
import com.example.resources.InterstitialPreloadBackFill
import com.example.resources.R
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.installReferer
import com.example.resources.withMainContext
import com.example.resources.UpdateDialogResponse
import com.example.resources.ads.InterstitialAdManager
import com.example.resources.ads.RcAds
import com.example.resources.isNetworkConnected
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.ads.mediation.inmobi.InMobiConsent
import com.inmobi.sdk.InMobiSdk
import com.next.gen.sdk.initAdMobWithCallbacks
import com.next.gen.sdk.setAdTracking
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.simplemobiletools.commons.SharedPrefs
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import com.simplemobiletools.filemanager.pro.databinding.ActivitySplashScreenBinding
import com.simplemobiletools.filemanager.pro.extensions.config
import com.simplemobiletools.filemanager.pro.notification.BigRecentMediaAppWidgetProvider
import com.simplemobiletools.filemanager.pro.notification.FcmAsyncTask
import com.simplemobiletools.filemanager.pro.notification.MediaTrackerService
import com.simplemobiletools.filemanager.pro.notification.MediumRecentMediaAppWidgetProvider
import com.simplemobiletools.filemanager.pro.notification.RecentMediaAppWidgetProvider
import com.simplemobiletools.filemanager.pro.notification.TrashCleanupManager
import com.simplemobiletools.filemanager.pro.notification.isServiceRunning
import com.simplemobiletools.filemanager.pro.notification.startMediaTrackService
import com.vungle.ads.VunglePrivacySettings
import app.core.AdConfig
import core.ReferrerData
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notesapp.NoteInterstitialAd
import org.json.JSONException
import org.json.JSONObject
import util.prepareStorage
import java.util.concurrent.atomic.AtomicBoolean

class SplashScreen : BaseActivitySplashScreen(), OfferTimerListener,
    GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener, CoroutineScope by MainScope() {
        /**
         * Set true once navigation to the main screen starts or the user backs out;
         * startFileManager checks it after its delay, so a later call or a pending delayed call
         * does not launch the main screen a second time.
         */
        var userNavigatedBack = false
   /**
    * Update-dialog settings fetched from remote config in withDelay or recentFetchCompleted;
    * runNormalFlow reads it to choose between an in-app update and opening the action URL.
    */
   var updateDialogdata:UpdateDialogResponse?=null
    /**
     * Value of the hide_onboarding preference, loaded in onCreate and, if still null, again in
     * startFileManager before being passed to the main screen; null also marks a user with no
     * stored value for setUserType.
     */
    var onboardingSharedPreferenceVal: String? = null
    /**
     * Read from the FROM_NOTIFICATION intent extra in afterConsent and passed on to the main
     * screen; together with a stored session ad it decides whether the entry ad is loaded.
     */
    var fromNotification = false
    /**
     * When true, backing out goes on to the main screen instead of closing the splash;
     * runNormalFlow clears it.
     */
    var skippableUpdate = false
    companion object { const val DEFAULT_STATE = 0 }
    val binding: ActivitySplashScreenBinding by
    lazy { ActivitySplashScreenBinding.inflate(layoutInflater) }
    /**
     * Entry interstitial kept after it loads, for showInterstitialAdSplash to show; stays null if
     * nothing has loaded.
     */
    private var mInterstitialAd : InterstitialAd? = null

    /**
     * Start time in milliseconds of the entry ad request, used to log load latency in whole
     * seconds.
     */
    var adLatency:Long = 0
    /**
     * Milliseconds to wait before leaving the splash, and also the timeout for the entry ad. It
     * starts at 2000, is replaced from remote config in afterConsent, and is set to 0 by
     * startWithoutDelay and by showInterstitialAdSplash when there is no ad.
     */
    var splashTime:Long = 2000
    /**
     * Shared preferences file holding LAST_NOTIFICATION_CANCELLED_TIME, read in startFileManager.
     */
    val sharedPrefFile = "com.example.new_file_manager"

    /**
     * Filled on the IO dispatcher in askingEuUserconsent; null until then.
     */
    var consentInformation: ConsentInformation? = null
    /**
     * Set by the first caller of initializeMobileAdsSdk, or when consent does not allow ads. The consent flow can call it up to three
     * times, and only the first call may initialise the SDK and run afterConsent.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Language, night mode and app utilities are set up before super.onCreate so the inflated
     * layout uses them, and AdConfig has ads turned off before anything else runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val decorView: View = window.getDecorView()
        ThemeUtils.syncLanguage(baseContext)
        com.simplemobiletools.commons.ThemeUtils.syncNightMode(baseContext)

        AppUtils.initialize(baseContext)
        lifecycleScope.launch(Dispatchers.IO) {
            // Loads the config once on the IO dispatcher
            this@SplashScreen.config
        }
        AdConfig.setAdsEnabled(false)

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Taken after the layout is set, so the logged splash latency leaves out inflation and the
        // earlier setup.
        splashLatency = System.currentTimeMillis()

        AnalyticsEvents.reset()
        AnalyticsEvents.logSplashEnter(isNetworkConnected(this))

        // Reads hide_onboarding off the main thread; a stored value marks a returning user for
        // analytics. startFileManager reads it again if this has not stored a value by then.
        lifecycleScope.launch {
            onboardingSharedPreferenceVal = withContext(Dispatchers.IO) {
                SharedPrefs.getStringPref(this@SplashScreen, "hide_onboarding")
            }

            val hasExistingSharedPreferenceFile =
                onboardingSharedPreferenceVal!= null
            AnalyticsEvents.setUserType(hasExistingSharedPreferenceFile)

        }
        // Keeps content inside the system window insets while the status and navigation bars are
        // hidden below.
        WindowCompat.setDecorFitsSystemWindows(window, true)
      /** TO HANDLE SYSTEM UI  **/
        val wic: WindowInsetsControllerCompat = WindowInsetsControllerCompat(window, decorView)
        wic.hide(WindowInsetsCompat.Type.systemBars())

      // Chooses the splash background from a remote config number: each of 1 to 6 maps to one
      // drawable, and any other value keeps the layout's own background.
      lifecycleScope.launch {
          val localeId2: Long = RemoteConfigUtils.getSplashValueType(this@SplashScreen)

          if(localeId2==1L){
              binding.splashBkgndColor.setBackgroundResource(R.drawable.P)
          }
          else if(localeId2==2L){
              binding.splashBkgndColor.setBackgroundResource(R.drawable.Q)
          }
          else if(localeId2==3L){
              binding.splashBkgndColor.setBackgroundResource(R.drawable.R)
          }
          else if(localeId2==4L){
              binding.splashBkgndColor.setBackgroundResource(R.drawable.S)
          }
          else if(localeId2==5L){
              binding.splashBkgndColor.setBackgroundResource(R.drawable.T)
          }
          else if(localeId2==6L){
              binding.splashBkgndColor.setBackgroundResource(R.drawable.U)
          }
      }
        // Starts the consent flow, which leads on to ads setup and navigation; nothing else in
        // onCreate moves to the next screen.
        askingEuUserconsent()

        EventTracker.getInstance(baseContext).startTracking()

       // Makes the seek bar visible once the app name animation ends; the other animation
       // callbacks do nothing.
       binding.appNameLottie.addAnimatorListener(object:
           Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.seekBarLottie.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    /**
     * Set when an entry or backfill ad has loaded and is about to be shown; the splashTime timeout
     * skips navigation while it is true and leaves it to the ad's dismiss callback.
     */
    var adHasShown = false
    /**
     * Set by the splashTime timeout when it navigates without an ad; an entry ad that loads after
     * that is kept in the session instead of shown, and a late backfill is not shown.
     */
    var apphastarted = false
    /**
     * Install referrer result from withDelay, passed as from_referrer when present.
     */
    var referData: ReferrerData? = null

    /**
     * Refreshes remote config on every resume; any error is swallowed so the splash can go on.
     */
    public override fun onPostResume() {
        super.onPostResume()
     try{   RemoteConfigUtils.setFirebaseRemoteConfig(this) { } } catch (e: Throwable){}

    }


    /**
     * Runs after consent is settled, either from initializeMobileAdsSdk or from the path where ads
     * are not allowed. It only prepares state and background work; navigation is started
     * elsewhere.
     */
    private fun afterConsent() {
        // Replaces the 2000 ms default with the splash delay from remote config.
        splashTime= RemoteConfigUtils.getNewSplashTime(this@SplashScreen).toLong()
        Log.d("adsflow", "afterConsent:" + "time  "+splashTime)

            fromNotification = intent.getBooleanExtra("FROM_NOTIFICATION", false)
            // A cold start drops any interstitial kept in the session, so
            // loadInterstitialAdEntryAd loads a new one; a notification launch keeps it.
            if (!fromNotification) {
               AppSession.sessionHelper.getOrCreateInstance().adState = null
            }
            // Prepares storage and runs trash cleanup off the main thread so the splash UI is not
            // blocked.
            object : CoroutineThread() {

                override fun doInBackground() {
                    prepareStorage(this@SplashScreen)
                    TrashCleanupManager.runOnceImmediately(applicationContext)
                }

                override fun onPostExecute() {
                    try {
                        if(ThemeUtils.isActivityAlive(this@SplashScreen)){}
                    } catch (e: java.lang.Exception) {

                    }
                }
            }.execute()

            if (fromNotification) {
                AnalyticsLogger.logEvent(this, "Notification_opened", "type", "home")

            }

            // Starts FCM registration on the shared thread pool; a failure to start is recorded to
            // Crashlytics instead of thrown.
            try {
                FcmAsyncTask(applicationContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance()
                    .recordException(Throwable(" FCM Failed to register $ex"))

            }
        }
    /**
     * Requests a consent status update and shows the consent form when required. Afterwards it
     * either sets up the ads SDK or, when ads are not allowed, goes straight to afterConsent and
     * withDelay.
     */
    private fun askingEuUserconsent() {
        // Users are not tagged as under the age of consent.
        val params: ConsentRequestParameters = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        lifecycleScope.launch {
            // Gets the consent information off the main thread; the request below runs back on the
            // main thread.
            consentInformation = withContext(Dispatchers.IO) {
                UserMessagingPlatform.getConsentInformation(this@SplashScreen)
            }

            // On success the form is shown if needed, and its callback runs once the form is
            // closed or not needed. If the update request fails, the ads SDK is set up anyway.
            consentInformation?.requestConsentInfoUpdate(this@SplashScreen, params, {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this@SplashScreen) { _ ->

                    if (consentInformation?.canRequestAds() == true) {
                        // Call initializeMobileAdsSdk only when consent allows
                        initializeMobileAdsSdk()

                    } else if (!isMobileAdsInitializeCalled.getAndSet(true)) {
                        // When ads are not allowed, this path claims the flag so a later
                        // initializeMobileAdsSdk call does nothing, and it moves on without any
                        // ad.
                        afterConsent()
                        withDelay()
                    }

                }
            }) { _ -> initializeMobileAdsSdk() }

            // Check consent status synchronously
            if (consentInformation?.canRequestAds() == true) { // Call initializeMobileAdsSdk only when consent allows
                // This runs right after the request is sent and uses the consent status already
                // stored on the device, so a user who consented earlier does not wait for the
                // update.
                initializeMobileAdsSdk()
            }
        }
    }
    /**
     * getAndSet tests and claims the flag in one step, so two consent callbacks arriving together
     * cannot both pass.
     */
    private fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {

            return
        }
        // postInit stores InMobi consent, sets Vungle privacy flags, initialises
        // InterstitialAdManager and, when remote config allows and the user is not premium, turns
        // on interstitial preloading. withMediation starts the entry ad load, and withApplovin
        // records whether home preloading is on. Any exception from setup is swallowed, so
        // afterConsent below still runs.
        try{   initAdMobWithCallbacks(this.applicationContext,
            postInit = {
                storeConsentStatus()
                it.launch {
                    try {
                        // GDPR setup
                        VunglePrivacySettings.setGDPRStatus(true, "v1.0.0")
                        // CCPA setup
                        VunglePrivacySettings.setCCPAStatus(true)
                    } catch (t: Throwable) {

                    }

                    InterstitialAdManager.initialize(
                        context = this@SplashScreen
                    )
                    if(RcAds.isAdFlowEnabled() )return@launch
                    val enablePreload = RemoteConfigUtils.getEnablePreLoadAd()
                    // The remote preload flag is stored through setAdShowing and then read back;
                    // when it is false the preloader is left alone.
                    InterstitialAdPreloadedSnippets.setAdShowing(enablePreload)
                    if (!InterstitialAdPreloadedSnippets.isAdShowing()){return@launch}


                    // Preloading is set up only if it is not already enabled and the user is not
                    // premium; an empty ad unit id leaves the preloader's id unchanged.
                    if(!InterstitialAdPreloadedSnippets.isPreloadEnabled() && !AppUtils.isPremiumUser()) {
                        NoteInterstitialAd.getInstance().setEnablePreLoad(true)
                        TextReInterstitialAd.getInstance().setEnablePreLoad(true)
                        val adId=RemoteConfigUtils.getPreloadAdId()
                        val bufferSize=RemoteConfigUtils.getPreloadBufferSize()
                        InterstitialAdPreloadedSnippets.setBufferSize(bufferSize)
                        if(adId.isNotEmpty()) InterstitialAdPreloadedSnippets.setAdUnitId(adId)
                        InterstitialAdPreloadedSnippets.startPreload()
                    }

                }
            },
            withMediation = {
                it.launch {
                    loadInterstitialAdEntryAd()
                }},
            withApplovin ={
                val showSplashPreload=RemoteConfigUtils.getEnablePreLoadAdOnHome()
                InterstitialAdPreloadedSnippets.setPreloadEnabled(showSplashPreload)
            }
        )} catch (t: Throwable){}
        // Called directly once the setup call returns, not from postInit.
        afterConsent()
    }


    /**
     * Loads the entry interstitial and hooks up navigation. A disabled entry ad goes straight to
     * withDelay. Otherwise the load races a splashTime timeout, and whichever comes first decides
     * whether an ad is shown before the main screen opens.
     */
    suspend fun loadInterstitialAdEntryAd() {
        withMainContext {
        val isAndLoadAdPerformed = withContext(Dispatchers.IO) {
            RemoteConfigUtils.isSplashEntryAdEnabled(this@SplashScreen)
        }
        if (!isAndLoadAdPerformed) {
            withDelay()
            return@withMainContext
        }

        Log.d(
            "adsflow",
            "loadInterstitialAdEntryAd:577 $fromNotification${AppSession.sessionHelper.getOrCreateInstance().adState}"
        )

        // A cold start always tries to load. A notification launch loads only when no interstitial
        // is kept in the session, and otherwise goes on with withDelay.
        if (!fromNotification || AppSession.sessionHelper.getOrCreateInstance()?.adState == null) {
            if (!ThemeUtils.isActivityAlive(this@SplashScreen)) return@withMainContext
            val adUnitId = RemoteConfigUtils.getInterstitialEntryAdKey()
                withContext(Dispatchers.Main) {
                val adTracking=AdEventLogger(this@SplashScreen,"splash","interstitial","entry",adUnitId)
                AnalyticsEvents.logAdLoad("start")
                AnalyticsEvents.setAdUnitId(adUnitId)
                            // Request start for latency: a load 3500 ms later is logged as "3",
                            // since integer division drops the fraction.
                            adLatency=System.currentTimeMillis()
                adTracking.logRequest()
                // If the device is offline no request is made and neither callback fires, so only
                // the timeout below moves the splash on.
                loadInterstitialWithListener(
                    this@SplashScreen,
                    adUnitId,
                    object : AdLoadCallback<InterstitialAd> {
                        public override fun onAdLoaded(ad:  InterstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            Log.d("adsflow", "onAdLoaded: " + "entry " + apphastarted)
                            AnalyticsEvents.logAdLoad("success")
                            AnalyticsEvents.logSplashAdLatency("${(System.currentTimeMillis() - adLatency) / 1000}")
                            adTracking.logLoadSuccess() // Mark successful load
                            super.onAdLoaded(ad)

                            // Kept both here for showInterstitialAdSplash and in the session for
                            // later screens.
                            mInterstitialAd = ad
                            AppSession.sessionHelper.getOrCreateInstance().adState = ad
                            mInterstitialAd?.setAdEventCallback(object : InterstitialAdEventCallback {
                                // Dismissal is the normal exit after a shown ad: it navigates at
                                // once and clears the session ad so it is not reused.
                                override fun onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    super.onAdDismissedFullScreenContent()
                                    startWithoutDelay()
                                    AppSession.sessionHelper.getOrCreateInstance().adState=null
                                }
                                override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                                    // A failed show goes on as a dismissal does.
                                    super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                                    startWithoutDelay()
                                    AppSession.sessionHelper.getOrCreateInstance().adState=null
                                }
                                override fun onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    super.onAdShowedFullScreenContent()
                                }
                                // Reports the paid value together with this ad unit and the ad's
                                // response info.
                                override fun onAdPaid(value: AdValue) {
                                    super.onAdPaid(value)
                                    setAdTracking(value,adUnitId,ad.responseInfo,3)
                                }
                            })
                            // Set before showing so the pending timeout does not also navigate.
                            adHasShown = true
                                // If the timeout already opened the main screen, the ad is not
                                // shown here; it is kept in the session and tagged with its ad
                                // unit id.
                                if (!apphastarted) {
                                    showInterstitialAdSplash()
                                }
                                else {
                                    AppSession.sessionHelper.setSessionTagValue(adUnitId)
                                    AppSession.sessionHelper.getOrCreateInstance()?.adState =
                                        mInterstitialAd
                                }
                        }
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            super.onAdFailedToLoad(adError)
                            Log.d("adsflow", "onAdFailedToLoad: " + "entry " + adError)
                          adHasShown = false
                            // Tries a backfill ad. It is shown only if the backfill reports
                            // success, the timeout has not fired and the backfill is loaded, and
                            // navigation follows when it closes.
                            InterstitialPreloadBackFill.startLoadBackFill { adCallback ->
                                if (adCallback) {
                                    if(!apphastarted) {
                                        if(InterstitialPreloadBackFill.isBackFillAdLoaded()) {
                                            adHasShown = true
                                            AnalyticsEvents.setSplashAdType("BackFill")
                                            AnalyticsEvents.logAdShow()
                                            InterstitialAdPreloadedSnippets.setLastAdTime(System.currentTimeMillis())
                                            InterstitialPreloadBackFill.showBackFillWithoutActivityCheck(this@SplashScreen){
                                                startWithoutDelay()
                                            }
                                        }
                                    }
                                }
                            }
                            AnalyticsEvents.logAdLoad("failed")
                            AnalyticsEvents.logSplashAdLatency("${(System.currentTimeMillis() - adLatency) / 1000}")
                            adTracking.logLoadFailed(adError)
                        }
                    })
                // Timeout: after splashTime ms, if no ad is ready, it marks the app started so a
                // late ad is not shown and navigates with no further delay. With splashTime 5000
                // and an ad loading at 6000 ms, the main screen opens at 5000 and the ad is
                // stored.
                val handlerSplash = Handler(Looper.getMainLooper())
                handlerSplash.postDelayed({
                    Log.d("adsflow", "loadInterstitialAdEntryAd: ${adHasShown}${apphastarted}")
                    if (!adHasShown) {
                        apphastarted = true
                        startWithoutDelay()
                    }
                }, splashTime)
            }


        } else{
            // A notification launch with a stored session ad skips loading and continues with the
            // normal delay if the activity is still alive.
            withContext(Dispatchers.Main) {
                if (ThemeUtils.isActivityAlive(this@SplashScreen)) {
                    withDelay()
                }
            }

        }
        }
    }
    /**
     * Builds the request from the ad unit id and passes the callback straight to the load. With a
     * null activity, no network or a thrown error, no request is made and the callback is never
     * called.
     */
    fun loadInterstitialWithListener(
        activity: Activity?, ad_id: String, interstitialAdLoadCallback: AdLoadCallback<InterstitialAd>
    ) {
        if (activity != null && ThemeUtils.isNetworkAvailable(activity)) {
            try {
                val adRequest = AdRequest.Builder(ad_id).build()
                InterstitialAd.load(adRequest, interstitialAdLoadCallback)
            } catch (t: Throwable) {
            }
        }
    }
   /**
    * Shows the loaded entry ad and records the show time as the last ad time for the preloader;
    * its dismiss or show-failure callback then navigates. Without an ad it navigates at once by
    * zeroing splashTime.
    */
   fun showInterstitialAdSplash() {
       if (mInterstitialAd != null) {
            AnalyticsEvents.logAdShow()
          InterstitialAdPreloadedSnippets.setLastAdTime(System.currentTimeMillis())
           mInterstitialAd?.show(this@SplashScreen)

       } else {
           splashTime = 0
           withDelay()
       }
   }
    /**
     * Updates the home-screen widgets or starts the media tracker if needed. Then, after delayTime
     * ms, it opens FileManagerMainActivity unless the user backed out or it was already opened,
     * and finishes this activity.
     */
    fun startFileManager(delayTime: Long, isShowUpdate: Boolean) {
        lifecycleScope.launch { try{ withMainContext {
            val sharedPreferences =
                getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)
            val lastCancelledTime =
                sharedPreferences?.getLong(
                    "LAST_NOTIFICATION_CANCELLED_TIME",
                    0
                )
            // The remote value is in hours and is converted to milliseconds: 24 becomes 24 × 60 ×
            // 60 × 1000 = 86,400,000.
            var notificationLapseTime =
                (RemoteConfigUtils.getNotificationLapseTime(this@SplashScreen).toLong()) * 60 * 60 * 1000
          // Widget work runs only if at least one of the three recent-media widget sizes is placed
          // on the home screen.
          if (RecentMediaAppWidgetProvider.hasInstances(this@SplashScreen.applicationContext,
                    RecentMediaAppWidgetProvider::class.java
                ) || RecentMediaAppWidgetProvider.hasInstances(
                    this@SplashScreen.applicationContext,
                    MediumRecentMediaAppWidgetProvider::class.java
                ) || RecentMediaAppWidgetProvider.hasInstances(
                    this@SplashScreen.applicationContext,
                    BigRecentMediaAppWidgetProvider::class.java
                )
            ) {

                // When the tracker service is not running, each widget size that has instances
                // gets an APPWIDGET_UPDATE broadcast carrying all its widget ids, with
                // CREATE_SERVICE set to false.
                if (!isServiceRunning(
                        MediaTrackerService::class.java,
                        this@SplashScreen
                    )
                ) {

                    if (RecentMediaAppWidgetProvider.hasInstances(
                            this@SplashScreen.applicationContext,
                            RecentMediaAppWidgetProvider::class.java
                        )
                    ) {
                        val intent = Intent(
                            applicationContext,
                            RecentMediaAppWidgetProvider::class.java
                        )
                        intent.putExtra("CREATE_SERVICE", false)
                        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        intent.putExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_IDS,
                            AppWidgetManager.getInstance(application)
                                .getAppWidgetIds(
                                    ComponentName(
                                        application,
                                        RecentMediaAppWidgetProvider::class.java
                                    )
                                )
                        )
                        sendBroadcast(intent)
                    }

                    if (RecentMediaAppWidgetProvider.hasInstances(
                            this@SplashScreen.applicationContext,
                            MediumRecentMediaAppWidgetProvider::class.java
                        )
                    ) {
                        val intent = Intent(
                            applicationContext,
                            MediumRecentMediaAppWidgetProvider::class.java
                        )
                        intent.putExtra("CREATE_SERVICE", false)
                        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        intent.putExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_IDS,
                            AppWidgetManager.getInstance(application)
                                .getAppWidgetIds(
                                    ComponentName(
                                        application,
                                        MediumRecentMediaAppWidgetProvider::class.java
                                    )
                                )
                        )
                        sendBroadcast(intent)
                    }

                    if (RecentMediaAppWidgetProvider.hasInstances(
                            this@SplashScreen.applicationContext,
                            BigRecentMediaAppWidgetProvider::class.java
                        )
                    ) {
                        val intent = Intent(
                            applicationContext,
                            BigRecentMediaAppWidgetProvider::class.java
                        )
                        intent.putExtra("CREATE_SERVICE", false)
                        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        intent.putExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_IDS,
                            AppWidgetManager.getInstance(application)
                                .getAppWidgetIds(
                                    ComponentName(
                                        application,
                                        BigRecentMediaAppWidgetProvider::class.java
                                    )
                                )
                        )
                        sendBroadcast(intent)
                    }

                }
                // Starts the tracker service once the lapse has passed since the notification was
                // last cancelled. A missing preference reads as 0, so with no cancel on record the
                // elapsed time is the whole current epoch time and the service starts.
                if (lastCancelledTime != null && System.currentTimeMillis() - lastCancelledTime > notificationLapseTime) {
                    startMediaTrackService(this@SplashScreen)
                }
            }
        } } catch (t: Throwable) {}
        try {

        // Runs as a separate coroutine with its own error handling, so navigation does not depend
        // on the widget work above.
        lifecycleScope.launch {
            try {
                // Reads hide_onboarding again here when the read started in onCreate has not
                // stored a value yet.
                if (onboardingSharedPreferenceVal == null) {
                    onboardingSharedPreferenceVal =
                        withContext(Dispatchers.IO) {
                            SharedPrefs.getStringPref(
                                this@SplashScreen,
                                "hide_onboarding"
                            )
                        }
                }
                delay(delayTime)

                // Checked after the delay, so a back press during the wait, or an earlier call
                // that already navigated, stops this launch. Setting the flag first keeps any
                // later call from launching a second copy.
                if (!userNavigatedBack && ThemeUtils.isActivityAlive(this@SplashScreen)) {
                    userNavigatedBack = true

                    var intent = Intent(this@SplashScreen, FileManagerMainActivity::class.java)

                    intent.putExtra(
                        "FROM_NOTIFICATION",
                        fromNotification
                    )
                    intent.putExtra("IS_SHOW_INAPP_UPDATE", isShowUpdate)
                    intent.putExtra("hide_onboarding", onboardingSharedPreferenceVal)
                    intent.putExtra("from_splash", true)
                    referData?.let { intent.putExtra("from_referrer", it.referrer()) }
                    // Latency since onCreate in whole seconds; for example, 2700 ms is logged as
                    // "2".
                    val timeTaken = System.currentTimeMillis() - splashLatency
                    AnalyticsEvents.logSplashLatency("${timeTaken / 1000}")
                    startActivity(intent)
                }

                // Closes the splash after the delay whether or not it launched the main screen.
                finish()
            } catch (t: Throwable) {}
            }
}catch (t: Throwable){}
        }
    }

    /**
     * Used after an ad closes, fails or times out: zeroing splashTime makes the following
     * withDelay and startFileManager open the main screen without waiting. The zero stays for any
     * later call.
     */
    fun startWithoutDelay() {
        splashTime=0;
        withDelay()
    }

    /**
     * Asks for a permission through handlePermission, then fetches the install referrer, and only
     * then moves on. With the permission granted it starts ServiceIntent and goes through
     * recentFetchCompleted; otherwise it loads the update dialog data in the background and calls
     * startFileManager directly, both using the current splashTime.
     */
    fun withDelay() {
        handlePermission(2)
        { granted ->
            installReferer(this) {
                referData = it
                if (granted) {
                    // Errors starting ServiceIntent are ignored so navigation still happens.
                    try {
                        startService(
                            Intent(
                                this@SplashScreen,
                                ServiceIntent::class.java
                            )
                        )
                    } catch (_: Exception) {

                    }
                    try {
                        // Called with null; any exception is recorded to Crashlytics instead of
                        // thrown.
                        recentFetchCompleted(null)
                    } catch (ex: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                } else {
                    object : CoroutineThread() {
                        var isShowUpdate: Boolean = false
                        override fun doInBackground() {
                            updateDialogdata = RemoteConfigUtils.getUpdateDialogData(this@SplashScreen)
                            isShowUpdate = RemoteConfigUtils.isShowUpdateDialogEnabled(this@SplashScreen)
                        }
                        override fun onPostExecute() {
                            startFileManager(splashTime, false)
                        }
                    }.execute()
                }
            }
        }
    }

    /**
     * Closing the offer dialog behaves like pressing back.
     */
    override fun closeTheDialog() {
        onBackPressed()
    }

    /**
     * With a skippable update, back goes on to the main screen at once. Otherwise it marks the
     * user as gone, so a pending startFileManager does not launch the main screen, logs latency
     * and exit, and finishes.
     */
    override fun onBackPressed() {
      if(skippableUpdate){
          startFileManager( 0, false)
      } else {
          userNavigatedBack = true

          val timeTaken = System.currentTimeMillis() - splashLatency
          AnalyticsEvents.logSplashLatency("${timeTaken / 1000}")
          AnalyticsEvents.logAppExit()
          AnalyticsEvents.logAppOpen(this@SplashScreen, "splash")
          finish()
      }
    }



    /**
     * Builds the InMobi GDPR consent object with consent marked available and the gdpr field set
     * to "1", and hands it to InMobiConsent; postInit in initializeMobileAdsSdk calls it.
     */
    fun storeConsentStatus() {
        val consentObj = JSONObject()
        try {
            consentObj.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true)
            consentObj.put("gdpr", "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        InMobiConsent.updateGDPRConsent(consentObj)
    }

    /**
     * Loads the update dialog data and network state in the background, then stores the given
     * list, which is null when called from withDelay, in AppDataHolder and opens the main screen
     * after splashTime.
     */
    override fun recentFetchCompleted(audiosList: RecentUpdatedFiles?) {
        object : CoroutineThread() {
            var isDeviceOnline = false
            var isShowUpdate: Boolean = false
            override fun doInBackground() {
                updateDialogdata = RemoteConfigUtils.getUpdateDialogData(this@SplashScreen)
                isShowUpdate = RemoteConfigUtils.isShowUpdateDialogEnabled(this@SplashScreen)
                isDeviceOnline = ThemeUtils.isNetworkAvailable(this@SplashScreen)

            }
            override fun onPostExecute() {
                AppDataHolder.mfinalValues = audiosList

                startFileManager(splashTime, false)
            }
        }.execute()
    }



    /**
     * Set in onCreate; its difference from the current time gives the latency logged on leaving or
     * backing out.
     */
    var splashLatency = 0L

    /**
     * Handles the update dialog result. When the activity is to finish, an in-app update of this
     * app goes to the main screen with IS_SHOW_INAPP_UPDATE true, any other case opens the
     * dialog's action URL, and the splash then finishes. Otherwise the update is dismissed and the
     * main screen opens at once.
     */
    override fun runNormalFlow(isFinishActivity: Boolean) {
        if (isFinishActivity) {
            // The comparison is true only for a non-null updateDialogdata whose getIsForNewApp
            // returns false; a null result takes the outer else.
            if (updateDialogdata?.getIsForNewApp() == false) {
                if (updateDialogdata?.getIsInAppUpdate() == true) {
                startFileManager( 0, true)
               } else {
                    startActivity( Intent(Intent.ACTION_VIEW, Uri.parse(updateDialogdata?.getActionBtnUrl())))

                }

            } else  startActivity( Intent(Intent.ACTION_VIEW, Uri.parse(updateDialogdata?.getActionBtnUrl())))


            finish()

        } else {
            // Cleared so a later back press closes the splash instead of navigating.
            skippableUpdate = false
            startFileManager( 0, false)
        }


    }
}
