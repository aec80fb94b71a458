/*
 * The activity lets a user earn an ad-free period by watching a set number of rewarded ads, or
 * open a billing screen instead. On create it reads reward settings from remote config and saves
 * them to PrefsStore. It then restores the count of ads already watched and preloads a rewarded ad
 * if more are still needed. The watch button either shows the preloaded ad or loads one, with a
 * loader and a 7-second timeout. Each earned reward raises the saved count, and reaching the total
 * saves an expiry time and restarts the app from the splash screen once the ad is dismissed.
 */
package com.simplemobiletools.filemanager.pro

import ads.AdManager
import ads.AdManager2
import app.core.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.example.fastcharging.SharedStateHolder
import com.example.resources.AppSession
import com.example.resources.InterstitialAdPreloadedSnippets
import com.example.resources.NativeAdManager
import com.example.resources.NativeAdStoreAccess
import com.example.resources.PrefsStore
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.withMainContext
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback
import com.next.gen.sdk.setAdTracking
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import com.simplemobiletools.filemanager.pro.databinding.ActivityRewardBinding
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import app.core.AdConfig
import app.core.LoadingDialog
import extensions.hide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardActivity: BaseParentActivityFileManager() {
    lateinit var binding: ActivityRewardBinding
    /**
     * Rewards earned so far, saved under "REWARDED_AD_COUNT" and restored in onCreate; every
     * decision to load, show or grant compares it with totalAdsValue.
     */
    var Adswatched = 0L
    /**
     * Ad-free duration in milliseconds, derived from the remote hours value; stays 0 when remote
     * config gives null.
     */
    var adfreeTime = 0L
    /**
     * Ad preloaded for the next tap; it is cleared just before each show so one ad object is shown
     * once.
     */
    var rewardedAd_loaded: RewardedAd? = null
    private var mProgressDialog: LoadingDialog? = null
    /**
     * Set true by a successful load and false by a failed load or when the ad is taken for
     * showing.
     */
    var adisloaded = false
    /**
     * Rewards required for the grant; 2 unless remote config supplies another count.
     */
    var totalAdsValue = 2L
    /**
     * Either request code with RESULT_OK restarts to the main screen; 10000 is the code the
     * premium icon uses for the billing screen, and canceled results do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        when{
            requestCode == 10000 && resultCode == RESULT_OK  ->{
                restartApp(this@RewardActivity)
            }
            requestCode == 20000  && resultCode == RESULT_OK  ->{
                restartApp(this@RewardActivity)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and before inflation so the layout picks it
        // up.
        com.simplemobiletools.commons.ThemeUtils.onActivityCreateSetTheme(this)
        super.onCreate(savedInstanceState)
        binding= ActivityRewardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadBannerAd(38)
        resumeAndShowAd()
        // Only the purchase icon is hidden for premium users; the rewarded-ad flow below still
        // runs.
        if (AppUtils.isPremiumUser()){
            binding.premiumiconReward.hide()
        }
        val activity = this@RewardActivity
        binding.backkIcon.setOnClickListener{
            finish()
        }
            binding.premiumiconReward.setOnClickListener {
                // Without a network the billing screen is not opened and a no-internet bottom
                // sheet is shown instead.
                if (!ThemeUtils.isNetworkAvailable(activity)){
                    ThemeUtils.showBottomSheet(activity,com.example.resources.R.layout.layout_no_internet)
                    return@setOnClickListener
                }
                // The asset is read on a background dispatcher, and its text is passed as Params
                // to the billing screen under request code 10000.
                CoroutineScope(Dispatchers.Default).launch {
                    val jsonString =  AppUtils.readAssetFile(activity,"DefaultPackJsonData")
                IapBillingActivity.startForResult(activity, 10000, IapBillingActivity.Params(jsonString))
            }
            }
        // Remote settings are read before the saved count, so the button label and the preload
        // decision use the remote total when one is returned.
        lifecycleScope.launch {
            withMainContext {
                RemoteConfigUtils.getAdsFreeRewardAd(activity)
            }?.let { rewardAdModel ->
                adfreeTime = rewardAdModel.addFreeSession * 60L * 60L * 1000// hours to milliseconds
                PrefsStore.putLong(activity,"ad_free_time", adfreeTime)
                totalAdsValue = rewardAdModel.premiumAdsCount
                PrefsStore.putLong(activity,"total_rewarded_ad_value", totalAdsValue)
                binding.adScreenTxt1.text = rewardAdModel.adScreenTxt1
                binding.adScreenTxt2.text = rewardAdModel.adScreenTxt2
                Glide.with(activity)
                    .load(rewardAdModel.adScreenImgUrl)
                    .placeholder(R.drawable.rewardad_screen_img)
                    .into(binding.adscreenImg)

            }
            withMainContext {
                Adswatched = PrefsStore.getLong(activity,
                    "REWARDED_AD_COUNT")
            }

            // With 1 of 2 watched the label reads WATCHED 1/2; with 0 it reads WATCH_THE 0/2.
            if (Adswatched > 0)
            {
                binding.watchAdButton.text=getString(R.string.WATCHED)+" ${Adswatched}/$totalAdsValue"
            }
            else{
                binding.watchAdButton.text="${getString(R.string.WATCH_THE)} ${Adswatched}/$totalAdsValue"
            }
            // A silent preload (showad false) happens only while rewards remain; at or above the
            // total no ad is loaded and the button shows the granted text.
            if (Adswatched < totalAdsValue){
                loadRewardedAd(false)
            }else{
                binding.watchAdButton.text = getString(R.string.REWARD_GRANTED)
            }
        }

        // Three paths: a ready ad is shown at once; with no ready ad a fresh load is made that
        // shows on arrival (network permitting); once the total is reached only a toast appears.
        binding.watchAdButton.setOnClickListener {
            if (Adswatched < totalAdsValue){
                if (adisloaded){
                    if (rewardedAd_loaded != null){
                        showRewardedAd(rewardedAd_loaded!!)
                    }
                   else {
                        if (com.simplemobiletools.commons.ThemeUtils.isNetworkConnected(activity)){
                            loadRewardedAd(true)
                        } else{
                            ThemeUtils.showBottomSheet(activity,com.example.resources.R.layout.layout_no_internet)
                        }

                    }
                }
                else {
                    if (com.simplemobiletools.commons.ThemeUtils.isNetworkConnected(activity)){
                        loadRewardedAd(true)
                    } else{
                        ThemeUtils.showBottomSheet(activity,com.example.resources.R.layout.layout_no_internet)
                    }
                }
            }else{
                Toast.makeText(activity, getString(R.string.REWARD_GRANTED), Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * With showad true a loader is shown and the ad is displayed as soon as it loads; with false
     * the ad is only stored for a later tap. The local flags admodload and timeout are shared by
     * the timer and the load callback.
     */
    fun loadRewardedAd(showad:Boolean){
        var admodload = false
        var timeout = false
        try {
            if (showad){
                showLoader()
            } else{
                dismissLoader()
            }
            val activity = this
            // If no callback has arrived after 7000 ms, the loader is closed and timeout is set. A
            // later load is then stored but not shown, and a visible load also gets a failure
            // dialog.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!admodload && RemoteConfigUtils.isActivityAlive(activity)) {
                    dismissLoader()
                    timeout = true
                    if (showad){
                       val builder = AlertDialog.Builder(activity)
                       builder.setMessage("Better Luck Next Time")
                           .setPositiveButton("Cancel") { dialog, id ->
                               dialog.dismiss()
                           }
                       val dialog = builder.create()
                       dialog.show()
                    }
                }
            }, 7000)
            val adRequest = AdRequest.Builder(AdConfig.rewardedAdUnitId()).build()
            RewardedAd.load(adRequest, object : AdLoadCallback<RewardedAd> {

                override fun onAdLoaded(ad: RewardedAd) { // Store the rewarded ad in a member variable.
                    super.onAdLoaded(ad)
                    admodload = true
                    adisloaded = true
                    rewardedAd_loaded = ad
                    // The ad is stored even after a timeout, so the next tap finds adisloaded true
                    // and shows it directly.
                    if (!timeout) {
                        if (showad){
                                showRewardedAd(ad)
                            }
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    admodload = true
                    // Clearing adisloaded makes the next tap start a new load instead of looking
                    // for a stored ad.
                    adisloaded = false
                    if (!timeout) {
                        if (RemoteConfigUtils.isActivityAlive(activity)) dismissLoader()
                    }
                }
            })
        }catch (e:Exception){
        }

    }
    private fun showLoader() {
        // Main.immediate runs at once when already on the main thread; any earlier dialog is
        // closed first so mProgressDialog tracks only one.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            try {
                dismissLoaderNow()
                if (RemoteConfigUtils.isActivityAlive(this@RewardActivity)) {
                    mProgressDialog = LoadingDialog(this@RewardActivity)
                    mProgressDialog!!.setCancelable(true)
                    mProgressDialog!!.setCanceledOnTouchOutside(true)
                    mProgressDialog!!.show()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun dismissLoader() {
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            dismissLoaderNow()
        }
    }

    private fun dismissLoaderNow() {
        // The dialog is touched only while the activity is alive, so a late timer or callback
        // after finishing does nothing here.
        if (RemoteConfigUtils.isActivityAlive(this)) {
            if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }
    }
    /**
     * Called either from the button with the stored ad or from onAdLoaded when a visible load
     * completes. It installs event callbacks, shows the ad with a reward listener and may start
     * the next preload.
     */
    fun showRewardedAd(rewardedAd: RewardedAd?) {
        try {
                dismissLoader()
                var reward = false
            if (rewardedAd != null) {
            rewardedAd.setAdEventCallback(object : RewardedAdEventCallback {

                override fun onAdPaid(value: AdValue) {
                    super.onAdPaid(value)
                    // Each paid event is reported with the rewarded unit id and the ad's response
                    // info.
                    setAdTracking(value, AdConfig.rewardedAdUnitId(), rewardedAd.responseInfo, 4)
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    // Only when the total has been reached does closing the ad restart the app;
                    // otherwise the user stays here to watch the next one.
                    if (Adswatched >= totalAdsValue) {
                        restartFromSplash()
                    }
                    reward = false
                }

                override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                    super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                }
            })
            // The listener saves the new count at once; on reaching the total it saves an expiry
            // under "MAIN_REWARDED_FREE_TIME". Example: at time T with adfreeTime 86,400,000 the
            // stored value is T + 86,400,000.
            var userEarnedRewardListener = OnUserEarnedRewardListener { earnedReward ->
                // Handler that gives the reward to the user.
                val activity = this@RewardActivity
                lifecycleScope.launch(Dispatchers.Main.immediate) {
                        try {
                            reward = true
                            AnalyticsLogger.logEvent(activity,"rewarded_completed", mapOf("reward_type" to "ad_free_premium", "reward_amount" to "1",
                            ))
                            // The guard stops the count from passing the total if a reward arrives
                            // after the grant.
                            if (Adswatched < totalAdsValue) {
                                Adswatched += 1
                                PrefsStore.putLong(applicationContext,"REWARDED_AD_COUNT", Adswatched)
                                binding.watchAdButton.text =
                                    "${getString(R.string.WATCHED)} ${Adswatched}/$totalAdsValue"
                                if (Adswatched >= totalAdsValue) {
                                    PrefsStore.putLong(applicationContext,"MAIN_REWARDED_FREE_TIME", System.currentTimeMillis() + adfreeTime)
                                    binding.watchAdButton.text = "${getString(R.string.REWARD_GRANTED)}"
                                }
                            }
                        } catch (e: Throwable) {
                        }
                }
            }
                // The stored ad is cleared before showing, so a later tap starts a new load rather
                // than reusing a shown ad.
                rewardedAd_loaded = null
                adisloaded = false
                rewardedAd.show(this,userEarnedRewardListener)
                // This uses the count before the listener raises it. With total 2 and 0 watched, 0
                // + 1 < 2 so the next ad is preloaded; with 1 watched, 2 < 2 is false and nothing
                // is loaded.
                if (Adswatched + 1 < totalAdsValue) {
                   loadRewardedAd(false)
                }
            }


        }
         catch (e:Exception){
        }
    }

    /**
     * Cached ad state in several singletons is cleared and interstitials preloaded before every
     * activity in the task is finished. The main screen then opens in a fresh task with
     * "hide_onboarding" set.
     */
    private fun restartApp(activity: AppCompatActivity) {
        if (com.simplemobiletools.commons.ThemeUtils.isActivityAlive(activity)) {
            AppSession.sessionHelper.getInstance().setAdState(null)
            SharedStateHolder.getInstance().cache = null
            NativeAdStoreAccess.nativeAdStore.setNativeAd(null)
            ads.NativeAdManager.getInstance().cache = null
            AdManager2.getInstance().cache = null
            AdManager.getInstance().cache = null
            NativeAdManager.factory.getInstance().setNativeAd(null)
            InterstitialAdPreloadedSnippets.preloadAds()
            finishAffinity()
            val intent = Intent(activity, FileManagerMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("hide_onboarding","true")
            startActivity(intent)
        }
    }

    fun restartFromSplash(){
        // Premium status is set to -1 before the task is cleared and the splash screen opens in a
        // new task.
        AppUtils.setPremiumStatus(-1)
        finishAffinity()
        val intentSplash = Intent(this@RewardActivity, SplashScreen::class.java)
        intentSplash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intentSplash)
    }
}
