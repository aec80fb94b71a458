/*
 * Runs the settings screen. onCreate applies the theme, inflates the binding, shows a native ad
 * and syncs the default-browser switch, then gives each row a click listener. Most rows open
 * another screen directly; when RemoteConfigUtils.isDisabled returns true, they open it from
 * inside the callback passed to AdShowGate.showAdIfEligible instead. The default-browser row and
 * two activity-result launchers share isDefaultBrowserSet and the switch state. The premium and
 * restore buttons start billing screens with request codes 10000 and 20000, and a successful
 * result from either clears the ad caches and relaunches the app in a new task.
 */
package com.simplemobiletools.filemanager.pro

import app.core.AdConfig
import ads.AdManager
import ads.SecondaryAdManager
import adviews.AdViewCleaner
import analytics.AnalyticsLogger
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.alterel.AlteRelMainActivity
import com.example.fastcharging.SharedStateHolder
import com.example.resources.AdShowGate
import com.example.resources.AppSession
import com.example.resources.InterstitialAdPreloadedSnippets
import com.example.resources.NativeAdRepository
import com.example.resources.NativeAdStoreAccess
import com.example.resources.RemoteConfigUtils
import com.example.resources.feedback.NewFeedbackActivity
import com.velvatra.videodownloader.utils.Utils
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.next.gen.sdk.loadNativeAd
import com.next.gen.sdk.runOnUiThreadSafe
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingPurchaseRestoreActivity
import com.simplemobiletools.commons.ThemeUtils
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import com.simplemobiletools.filemanager.pro.databinding.ActivitySettingsBurgerBinding
import com.simplemobiletools.filemanager.pro.notification.WidgetActivity
import config.ConfigHelper
import extensions.hide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.NativeAdManager
import shareit.sharekar.midrop.easyshare.copydata.invite.MainInvite
import tracking.EventTracker
import app.util3.ActivityUtils

/**
 * Settings activity; all of its state lives in the binding and the two default-browser fields
 * below.
 */
class SettingsBurger : AppCompatActivity() {
    private lateinit var binding: ActivitySettingsBurgerBinding
    /**
     * True only while this app is believed to handle web links. It decides whether tapping the
     * default-browser row asks for the role or opens the system default-apps page.
     */
    var isDefaultBrowserSet: Boolean = false
    /**
     * Holds whatever checkTheDefaultBrowser resolved. It becomes the text "null" when no activity
     * resolves, because toString is called on a nullable value.
     */
    var defaultBrowserPackageName: String = ""

    /**
     * Both launchers are created as property initializers because registerForActivityResult must
     * run before the activity reaches STARTED. Registering later, inside a click listener, would
     * throw.
     */
    private val defaultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult ->
                this.checkTheDefaultBrowser()
            })

    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult ->
                val resultCode = result.getResultCode()
                // RESULT_OK from the browser-role request means the role was granted. The switch
                // and flag are updated here without re-resolving.
                if (resultCode == RESULT_OK) {
                    binding.setDefBrowser?.isChecked = true
                    this.isDefaultBrowserSet = true
                    AnalyticsLogger.logEvent(this, "FMDefaultBrowser", "filemanager", "setasdefault")
                } else {
                    binding.setDefBrowser?.isChecked = false
                    this.isDefaultBrowserSet = false
                }
            })

    // Looks up which app handles web links to tell whether this app is the default browser
    private fun checkTheDefaultBrowser() {
        try {
            val webIntent = Intent(Intent.ACTION_VIEW)
            webIntent.setData(Uri.parse("http://www.example.com"))
            // MATCH_DEFAULT_ONLY returns the activity that would actually open the link. If the
            // user has not picked a default, this can be the system chooser rather than a browser.
            val resolveInfo = this.packageManager.resolveActivity(
                webIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            this.defaultBrowserPackageName = resolveInfo?.activityInfo?.packageName.toString()
            // This is a substring match on the package name, so any package whose name contains
            // this text also counts as set.
            this.isDefaultBrowserSet =
                defaultBrowserPackageName.contains("com.velvatra.fileexplorer.junkcleaner")
            binding.setDefBrowser?.isChecked = isDefaultBrowserSet
        } catch (exception: Exception) {
        }
    }

    public override fun attachBaseContext(newBase: Context) {
        // The locale wrapper is applied here, before onCreate, so every resource this activity
        // loads resolves in the selected language. It uses the resources module's ThemeUtils, not
        // the imported commons one.
        super.attachBaseContext(com.example.resources.ThemeUtils.wrapContextWithLocale(newBase))
    }


    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes lead to the same restart. Cancelled or failed purchase and restore
        // flows leave the screen as it is.
        if ((requestCode == 10000 && resultCode == RESULT_OK) || (requestCode == 20000 && resultCode == RESULT_OK)) {
            restartApp(this)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView

        // These theme calls run before super.onCreate and inflation, so the inflated views pick up
        // the night-mode setting.
        ThemeUtils.applyNightModeTheme(this)
        ThemeUtils.prepareContext(this)

        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBurgerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // refreshAd and checkTheDefaultBrowser need the binding, so they must stay after
        // setContentView.
        refreshAd()

        checkTheDefaultBrowser()


        // The remote-config flag is read on the IO dispatcher and applied on the main thread.
        // Until it resolves, the widget row keeps its layout visibility.
        lifecycleScope.launch {
            if (withContext(Dispatchers.IO) {
                    RemoteConfigUtils.isShowWidgetOptionEnabled(this@SettingsBurger)
                }) {
                binding.widgetActivity?.visibility = View.VISIBLE
            } else {
                binding.widgetActivity?.visibility = View.GONE
            }
        }


        // No action on click
        binding.fastcharge?.setOnClickListener {
        }

        // Premium users lose the premium, restore and more-apps buttons. For non-premium users
        // nothing is changed, so the layout defaults stay.
        lifecycleScope.launch {
            if (withContext(Dispatchers.IO) {
                    AppUtils.isPremiumUser()
                }) {
                binding.btnGoPremium.hide()
                binding.btnGoRestore.hide()
                binding.moreApps.hide()
            }
        }



        binding.btnGoPremium.setOnClickListener {
            // Without a connection the billing screen is never started and the no-internet bottom
            // sheet is shown instead.
            if (!ThemeUtils.isNetworkConnected(this)) {
                ThemeUtils.showBottomSheet(this, com.example.resources.R.layout.no_internet_bottom_sheet)
                return@setOnClickListener
            }

            // The shipped default pack JSON is read off the main thread; 10000 must match the request code
            // checked in onActivityResult.
            CoroutineScope(Dispatchers.IO).launch {
                val params = IapBillingActivity.Params(
                    AppUtils.readAssetFile(this@SettingsBurger, "DefaultPackJsonData")
                )
                IapBillingActivity.startForResult(
                    this@SettingsBurger, 10000, params
                )
            }
        }

        binding.btnGoRestore.setOnClickListener {


            if (!ThemeUtils.isNetworkConnected(this)) {
                ThemeUtils.showBottomSheet(this, com.example.resources.R.layout.no_internet_bottom_sheet)
                return@setOnClickListener
            }

            // The restore screen is started from the IO coroutine after the asset is read. Its
            // request code 20000 is the second code accepted in onActivityResult.
            CoroutineScope(Dispatchers.IO).launch {
                val params = IapBillingPurchaseRestoreActivity.Params(
                    AppUtils.readAssetFile(this@SettingsBurger, "DefaultPackJsonData")
                )

                IapBillingPurchaseRestoreActivity.start(
                    this@SettingsBurger,
                    20000,
                    params
                )
            }

        }



        binding.defaultbrowser?.setOnClickListener {
            AnalyticsLogger.logEvent(this, "SetAsDefaultBrowser", "coming_from", "settings")
            try {
                // A role cannot be given up from code, so when this app is already the default,
                // the user is sent to the system default-apps page. defaultLauncher re-checks the
                // handler on return.
                if (this.isDefaultBrowserSet) {
                    this.defaultLauncher.launch(Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS))
                    AnalyticsLogger.logEvent(
                        this,
                        "FMDefaultBrowser",
                        "filemanager",
                        "removeDefaultBrowser"
                    )
                } else {
                    this.setDefaultBrowser()
                }
            } catch (_: Exception) {
            } catch (_: Error) {
            }
        }


        binding.languageActivity?.setOnClickListener {
            // This activity finishes before the language screen starts, on both branches. The
            // extra lets the language screen know it was opened from here.
            if (!RemoteConfigUtils.isDisabled(this)) {
                this.finish()
                val intent = Intent(this, LanguageSettingActivity::class.java)
                intent.putExtra(
                    "from_setting_burger",
                    true
                )
                this.startActivity(intent)
            } else {
                AdShowGate.showAdIfEligible(this) {
                    this.finish()
                    val intent = Intent(this, LanguageSettingActivity::class.java)
                    intent.putExtra(
                        "from_setting_burger",
                        true
                    )
                    this.startActivity(intent)
                }
            }
        }

        binding.filterDuplicate?.setOnClickListener {
            AnalyticsLogger.logEvent(this, "BTN_FilterDuplicate", "coming_from", "settings")
            // The counter goes up on every tap, before the branch, whether or not an ad is shown.
            filterDuplicateInterstitialAd += 1
            if (!RemoteConfigUtils.isDisabled(this)) {
                val i = Intent(this, FilterDuplicateHomeScreen::class.java)
                this.startActivity(i)
            } else {
                AdShowGate.showAdIfEligible(this) {
                    val i = Intent(this, FilterDuplicateHomeScreen::class.java)
                    this.startActivity(i)
                }
            }
        }


        binding.appFeatures?.setOnClickListener {
            if (!RemoteConfigUtils.isDisabled(this)) {
                // APP_FEATURES_SKIP is passed as true on both paths, so onboarding is opened in
                // its feature-tour form from here.
                val intent = Intent(this, OnBoardingActivity::class.java)
                intent.putExtra(
                    "APP_FEATURES_SKIP",
                    true
                )
                this.startActivity(intent)
            } else {
                AdShowGate.showAdIfEligible(this) {
                    val intent = Intent(this, OnBoardingActivity::class.java)
                    intent.putExtra(
                        "APP_FEATURES_SKIP",
                        true
                    )
                    this.startActivity(intent)
                }
            }
        }

        binding.clearCache?.setOnClickListener {
            // The id of this screen's root view is passed to the cache helper.
            Utils.clearCache(this, R.id.settings_parent)
        }

        binding.clearBrowser?.setOnClickListener {
            // The same confirm helper serves both rows: true is passed for browser data and false
            // for cookies.
            Utils.showDialogConfirmBottomSheet(this, true, R.id.settings_parent)
        }

        binding.clearCookies?.setOnClickListener {
            Utils.showDialogConfirmBottomSheet(this, false, R.id.settings_parent)
        }

        binding.inviteFmg?.setOnClickListener {
            if (!RemoteConfigUtils.isDisabled(this)) {
                // On the ad branch the invite event is tracked only if the callback runs, so it is
                // never logged before the screen actually opens.
                EventTracker.trackEvent(this, "invite", "invite")
                val intent = Intent(this, MainInvite::class.java)
                startActivity(intent)
            } else {
                AdShowGate.showAdIfEligible(this) {
                    EventTracker.trackEvent(this, "invite", "invite")
                    val intent = Intent(this, MainInvite::class.java)
                    startActivity(intent)
                }
            }
        }

        binding.widgetActivity?.setOnClickListener {
            if (!RemoteConfigUtils.isDisabled(this)) {
                val intent = Intent(this, WidgetActivity::class.java)
                startActivity(intent)
            } else {
                AdShowGate.showAdIfEligible(this) {
                    val intent = Intent(this, WidgetActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        binding.alterel?.setOnClickListener {
            AnalyticsLogger.logEvent(this, "BTN_Clean_Master", "from", "settings")
            if (!RemoteConfigUtils.isDisabled(this)) {
                val intent = Intent(this, AlteRelMainActivity::class.java)
                this.startActivity(intent)
            } else {

                AdShowGate.showAdIfEligible(this) {
                    val intent = Intent(this, AlteRelMainActivity::class.java)
                    this.startActivity(intent)
                }
            }
        }

        binding.back?.setOnClickListener {
            AnalyticsLogger.logEvent(this, "Settings", "Back_Arrow", "Back_Arrow")
            // The back arrow uses the normal back handling rather than finish, so any back
            // callbacks still run.
            this.onBackPressed()
        }

        binding.legal?.setOnClickListener {
            AnalyticsLogger.logEvent(this, "Settings", "Legal", "Legal")
            if (!RemoteConfigUtils.isDisabled(this)) {
                this.startActivity(Intent(this, Legal::class.java))
            } else {

                AdShowGate.showAdIfEligible(this) {
                    this.startActivity(Intent(this, Legal::class.java))
                }
            }
        }


        binding.privacyPolicy?.setOnClickListener {
            AnalyticsLogger.logEvent(this, "Settings", "Privacy_Policy", "Privacy_Policy")
            if (!RemoteConfigUtils.isDisabled(this)) {
                this.startActivity(Intent(this, ActivityForPrivacyPolicy::class.java))
            } else {
                AdShowGate.showAdIfEligible(this) {
                    this.startActivity(Intent(this, ActivityForPrivacyPolicy::class.java))
                }
            }
        }


        binding.aboutUs?.setOnClickListener {
            AnalyticsLogger.logEvent(this, "Settings", "About_Us", "About_Us")
            // The catch covers ActivityNotFoundException when no app can open the link. It wraps
            // only the direct start, not a start that the ad callback makes later.
            try {
                if (!RemoteConfigUtils.isDisabled(this)) {
                    this.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ConfigHelper.aboutUsURL)
                        )
                    )
                } else {
                    AdShowGate.showAdIfEligible(this) {
                        this.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(ConfigHelper.aboutUsURL)
                            )
                        )
                    }
                }
            } catch (_: Exception) {
            }
        }

        binding.feedback?.setOnClickListener {
            AnalyticsLogger.logEvent(this, "Settings", "Feedback", "Feedback")
            // Feedback is one of the rows that always opens directly, with no ad gate and no
            // remote-config check.
            this.startActivity(
                Intent(
                    this,
                    NewFeedbackActivity::class.java
                )
            )
        }

        binding.moreApps?.setOnClickListener {
            AnalyticsLogger.logEvent(this, "Settings", "More_Apps", "More_Apps")
            try {
                // This, and the social links below, open an external app with ACTION_VIEW. The
                // exception is swallowed if no app is installed to handle the link.
                this.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(ConfigHelper.moreAppsURL)
                    )
                )
            } catch (_: Exception) {
            }
        }

        binding.twitter?.setOnClickListener {
            try {
                this.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(ConfigHelper.twitterURL)
                    )
                )
            } catch (_: Exception) {
            }
        }

        binding.facebook?.setOnClickListener {
            try {
                this.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(ConfigHelper.facebookURL)
                    )
                )
            } catch (_: Exception) {
            }
        }

        binding.instagram?.setOnClickListener {
            try {
                this.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(ConfigHelper.instagramURL)
                    )
                )
            } catch (_: Exception) {
            }
        }
    }


    // Shows the cached native ad right away, then replaces it with a freshly loaded one
    private fun refreshAd() {
        // The whole load is skipped when isEntryInstEnabled is false, so the nativeAd container
        // keeps its layout state.
        lifecycleScope.launch {
            try {
                if (withContext(Dispatchers.IO) {
                        RemoteConfigUtils.isEntryInstEnabled(this@SettingsBurger)
                    }) {
                    // One NativeAdView is inflated and reused for both the cached ad and the fresh
                    // one, so the fresh ad replaces the cached one in place.
                    val admobNativeAd = AdManager.getInstance().cache
                    val adView = layoutInflater.inflate(
                        com.example.fastcharging.R.layout.native_ad_layout,
                        null
                    ) as NativeAdView
                    // A cached ad from an earlier screen is shown immediately, so the slot is
                    // filled while the new request is in flight.
                    if (admobNativeAd != null) {
                        ActivityUtils.populateNativeAdView(admobNativeAd, adView)
                        binding.nativeAd.removeAllViews()
                        binding.nativeAd.addView(adView)
                        binding.nativeAd.visibility = View.VISIBLE
                    }
                    loadNativeAd(
                        AdConfig.getAdUnitId(), onNativeAdLoaded = { ad ->
                            runOnUiThreadSafe {
                                // The new ad becomes the shared cache, so the next screen that
                                // reads AdManager can show it without loading.
                                AdManager.getInstance().cache = ad
                                AdViewCleaner.clear(this@SettingsBurger, null)
                                ActivityUtils.populateNativeAdView(ad, adView)
                                // Clearing the container before adding avoids adding the same view
                                // twice when a cached ad was already shown.
                                binding.nativeAd.removeAllViews()
                                binding.nativeAd.addView(adView)
                                binding.nativeAd.visibility = View.VISIBLE


                            }
                        }, onAdFailedToLoad = { _ ->
                        })
                }
            } catch (exception: Throwable) {
            }
        }
    }

    private fun restartApp(activity: AppCompatActivity) {
        // Nothing happens if the activity is no longer alive, for example when the billing result
        // arrives after it was destroyed.
        if (ThemeUtils.isActivityAlive(activity)) {
            // Seven ad holders are cleared here, so no ad loaded before the purchase or restore is
            // shown after the restart.
            AppSession.sessionHelper.getInstance().setAdState(null)
            SharedStateHolder.getInstance().cache = null
            NativeAdStoreAccess.nativeAdStore.setNativeAd(null)
            NativeAdManager.getInstance().cache = null
            SecondaryAdManager.getInstance().cache = null
            AdManager.getInstance().cache = null
            NativeAdRepository.factory.getInstance()
                .setNativeAd(null)
            InterstitialAdPreloadedSnippets.preloadAds()
            // finishAffinity closes every activity in this task before the main activity is
            // started fresh.
            this.finishAffinity()

            val myIntent: Intent =
                Intent(
                    activity,
                    FileManagerMainActivity::class.java
                )
            // NEW_TASK together with CLEAR_TASK makes the main activity the only entry in a new
            // task, so back does not return to settings.
            myIntent.flags =
                (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The flag is put as the string "true", not a boolean, so the receiver must read it as
            // a string.
            myIntent.putExtra("hide_onboarding", "true")
            this@SettingsBurger.startActivity(myIntent)
        }
    }

    private fun setDefaultBrowser() {
        try {
            // Android 10 and later uses the browser role request, whose result goes to
            // resultLauncher. Older versions only open the default-apps page, and the handler is
            // re-checked when the user returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val roleManager = getSystemService(ROLE_SERVICE) as? RoleManager
                val intent = roleManager?.createRequestRoleIntent(RoleManager.ROLE_BROWSER)
                // If RoleManager is unavailable or returns no intent, nothing is launched and the
                // switch stays as it was.
                if (intent != null) {
                    this.resultLauncher.launch(intent)
                }
            } else {
                this.defaultLauncher.launch(Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS))
            }
        } catch (_: Exception) {
        }
    }
}
