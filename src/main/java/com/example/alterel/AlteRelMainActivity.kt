/*
 * Runs a storage clean screen. On create it loads an interstitial ad id, shows used and free
 * storage percentages, and loops a pulsing ring animation on an icon until a clean starts. A title
 * click adds a CleanFragment. showCleanedResult receives the cleaned size and items, shows an
 * interstitial through showInterstitialThen, and then swaps in a JunkCleanFragment. Back presses
 * are routed by which fragment is in the container. isAdInProgress blocks navigation while an ad
 * is up, and isCleanDone, when set, lets the first back on the result screen skip the ad.
 */
package com.example.alterel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.alterel.AnalyticsLogger
import app.alterel.ApkItem
import app.alterel.JunkCleanFragment
import app.alterel.StorageInfo
import app.core.AnalyticsHelper
import app.media3.hide
import app.ui.binding4.ScanResultBinding
import app.ui.binding4.SummaryRowBinding
import com.example.fastcharging.SharedStateHolder
import com.example.resources.AppSession
import com.example.resources.InterstitialAdPreloadedSnippets
import com.example.resources.NativeAdManager
import com.example.resources.NativeAdStoreAccess
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.checkAdReady
import com.example.resources.loadInterstitialAd
import com.example.resources.showAdWithId
import com.example.resources.showInterstitialAd
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also serves as the click listener for both title views, and every click opens the clean
 * fragment.
 */
class AlteRelMainActivity : BaseParentActivityAlteRel(), View.OnClickListener {

    private lateinit var binding: ScanResultBinding

    private val openCleanUpFromIntent by lazy {
        intent.getBooleanExtra("open_clean_up", false)
    }

    /**
     * These are kept so that a repeated title click or a finished clean does not add a second copy
     * while one is still attached.
     */
    private var cleanFragment: CleanFragment? = null
    private var resultFragment: JunkCleanFragment? = null

    /**
     * Read from the intent in onCreate. When true, only the notification ad id is loaded, and back
     * leaves through the splash action instead of staying in this task.
     */
    var fromNotification = false
        private set

    /**
     * Length in milliseconds of one pulse; the scale and fade share it.
     */
    private var animationDuration: Long = 1500
    private var ringScale = 1.0f
    /**
     * Set by a title click and cleared by back navigation. startAnimation checks it to stop the
     * ring loop.
     */
    private var isCleaning = false
    private var cleanedItems = arrayListOf<ApkItem>() // store old cleaned items
    /**
     * Created on the first scheduleRingAnimation call and reused, so onDestroy can remove the
     * pending run.
     */
    private var handler: Handler? = null
    /**
     * Holds the set currently running. A newer startAnimation cancels it, and its end listener
     * compares against this field to decide whether to repost.
     */
    private var ringAnimatorSet: AnimatorSet? = null

    /**
     * Stays empty until the remote config lookup in onCreate finishes; while empty,
     * showInterstitialThen falls back to a string resource.
     */
    private var adId = ""
    private var stopDialog: Dialog? = null // track the dialog
    /**
     * True from the start of showInterstitialThen until its ad closes; back presses and new ads
     * are ignored meanwhile.
     */
    private var isAdInProgress = false
    /**
     * Set through checkAdReady. Once true, the generic back path no longer tries its interstitial.
     */
    private var isBackAdShown = false
    /**
     * Set through checkAdReady in showCleanedResult, and cleared by the first back on the result
     * screen, which then returns without another ad.
     */
    private var isCleanDone = false

    /**
     * Request code 10000 is the one the purchase screen is started with. An OK result for either
     * code restarts the app.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if ((requestCode == 10000 && resultCode == RESULT_OK) || (requestCode == 20000 && resultCode == RESULT_OK)) {
            restartApp(this)
        }
    }

    /**
     * Order matters: a cleanable CleanFragment gets the stop dialog even during an ad. After that,
     * an ad in progress swallows the press, the result screen has three cases, and anything else
     * takes the default back.
     */
    override fun onBackPressed() {
        // If cleaning is in progress on the scan fragment, show exit dialog
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (currentFragment is CleanFragment && currentFragment.isCleanable()) {
            showStopCleaningDialog(currentFragment)
            return
        }

        if (isAdInProgress) return
        if (currentFragment is JunkCleanFragment) {
            // If the result screen is showing its details, back press restores the summary panel
            if (resultFragment?.isCleaned() == true) {
                resultFragment?.setCleaned(false)
                resultFragment?.binding?.toolsContainer?.visibility = View.VISIBLE
                resultFragment?.binding?.contentContainer?.visibility = View.GONE
                return
            }

            // Result screen shown RIGHT AFTER cleaning
            if (isCleanDone) {
                isCleanDone = false
                finishBackNavigation()
                return
            }

            // Explicit back press on result screen — show ad then go back
            showInterstitialThen {
                finishBackNavigation()
            }

            return
        }
        // The generic path tries one interstitial but does not wait for it to close before
        // popping.
        if (!fromNotification && !isBackAdShown) {
            checkAdReady { isBackAdShown = true }
            showInterstitialAd(this) { }
        }
        super.onBackPressed()
        // Leaving the clean screen restarts the ring loop that stopped once isCleaning was set.
        isCleaning = false
        scheduleRingAnimation()
        // Starts the splash action with CLEAR_TOP and the notification extra, then finishes this
        // activity.
        if (fromNotification) {
            val intent = Intent("ZX_ACTION_FILE_MANAGER_SPLASH_SCREEN")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("FROM_NOTIFICATION", true)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Sets isCleaning first, so the next ring run ends the loop. The fragment is added only if
     * none is attached, and its back stack entry lets back remove it.
     */
    override fun onClick(v: View?) {
        AnalyticsLogger.logEvent(this, "Clean_Master", "Clean_Up", "Clean_Up")
        isCleaning = true
        val fm = supportFragmentManager
        if (cleanFragment == null || cleanFragment?.isAdded == false) {
            cleanFragment = CleanFragment()
            fm.beginTransaction()
                .add(R.id.fragment_container, cleanFragment!!)
                .addToBackStack("")
                .commit()
        }
    }

    /**
     * Posted by scheduleRingAnimation; each run starts one pulse on the icon.
     */
    private val ringAnimationRunnable = Runnable {
        startAnimation(binding.iconImageView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView
        super.onCreate(savedInstanceState)
        binding = ScanResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (AppUtils.isPremiumUser()) {
            binding.secureImageView.hide()
        }
        fromNotification = intent.getBooleanExtra("FROM_NOTIFICATION", false)
        // Fetches the interstitial id off the main thread, then loads an ad only when not opened
        // from a notification and the session holds no ad state.
        lifecycleScope.launch {
            adId = withContext(Dispatchers.IO) {
                RemoteConfigUtils.getAlteRelInterstitialId(this@AlteRelMainActivity)
            }
            if (!fromNotification && AppSession.getInstance().adState == null) {
                loadInterstitialAd(this@AlteRelMainActivity, adId, null)
            }
        }
        if (fromNotification) {
            lifecycleScope.launch {
                val notificationAdId = withContext(Dispatchers.IO) {
                    RemoteConfigUtils.getNotificationAdId(this@AlteRelMainActivity)
                }
                loadInterstitialAd(this@AlteRelMainActivity, notificationAdId, null)
            }
            AnalyticsHelper.trackEvent(this, "Notification", "opened", "clean_master")
        }

        Log.d("adsflow", "onCreate: $bannerAdLoaded")
        if (!bannerAdLoaded) {
            loadBannerAd(11)
        }

        lifecycleScope.launch {
            val total = withContext(Dispatchers.IO) {
                StorageInfo(this@AlteRelMainActivity).getTotalBytes()
            }
            val available = withContext(Dispatchers.IO) {
                StorageInfo(this@AlteRelMainActivity).getAvailableBytes()
            }

            // Example: 64 GB total with 16 GB free gives 25.00 free and 75.00 used. The numbers
            // are formatted with the default locale.
            if (total > 0) {
                // From here on, the name available holds the free percentage instead of the byte
                // count.
                val available = (available * 100f / total)
                val usedPercent = 100f - available
                val usedPercentValue = String.format("%.2f", usedPercent)
                val usedAvailable = String.format("%.2f", available)
                binding.apply {
                    scanResultTextView.text = "$usedPercentValue%"
                    scanDateTextView.text = "$usedAvailable%"
                }
            }
        }
        // Starts the first pulse; the alpha animator's end listener chains the later pulses.
        scheduleRingAnimation()

        binding.bottomContainer.setOnClickListener {
            if (!RemoteConfigUtils.isDisabled(this)) {
                val intent = Intent(this, FileManagerMainActivity::class.java)
                intent.putExtra("FROM_ALTEREL", true)
                startActivity(intent)
            } else {
                val intent = Intent(this, FileManagerMainActivity::class.java)
                intent.putExtra("FROM_ALTEREL", true)
                startActivity(intent)
            }
        }

        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        // Purchasing needs a network; without one, a bottom sheet is shown. Otherwise the asset is
        // read on an IO coroutine and the purchase screen opens with request code 10000.
        binding.secureImageView.setOnClickListener {
            if (!ThemeUtils.isNetworkAvailable(this)) {
                ThemeUtils.showBottomSheet(
                    this,
                    com.example.resources.R.layout.no_internet_sheet
                )
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    val value = AppUtils.readAssetFile(
                        this@AlteRelMainActivity,
                        "DefaultPackJsonData"
                    )
                    IapBillingActivity.startForResult(
                        this@AlteRelMainActivity,
                        10000, IapBillingActivity.Params(value)
                    )
                }
            }
        }

        // Both title views route to onClick.
        binding.titleTextView.setOnClickListener(this)
        binding.titleContainer.setOnClickListener(this)
    }

    override fun onDestroy() {
        stopDialog?.dismiss()
        stopDialog = null
        // removeCallbacks runs after the cancel, so it also drops any run posted by an end
        // listener during the cancel.
        ringAnimatorSet?.cancel()
        ringAnimatorSet = null
        handler?.removeCallbacks(ringAnimationRunnable)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Resets the session ad state, shared cache and both native ad holders, and preloads
     * interstitials. It then closes every activity of the affinity and opens the main screen
     * action in a cleared task with onboarding hidden. Nothing happens if the activity is no
     * longer alive.
     */
    fun restartApp(activity: AppCompatActivity) {
        if (ThemeUtils.isActivityAlive(activity)) {
            AppSession.getInstance().setAdState(null)
            SharedStateHolder.getInstance().cache = null
            NativeAdStoreAccess.nativeAdStore.setNativeAd(null)
            NativeAdManager.getInstance().setNativeAd(null)
            InterstitialAdPreloadedSnippets.preloadAds()
            finishAffinity()
            val intent = Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN")
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("hide_onboarding", "true")
            startActivity(intent)
        }
    }

    /**
     * Runs one pulse: scale grows from 1 to 1.7 while alpha falls, both accelerating over
     * animationDuration. Because the scale animator repeats forever, the end of the alpha animator
     * marks the end of the pulse.
     */
    fun startAnimation(view: View) {
        ringAnimatorSet?.cancel()
        ringAnimatorSet = null
        if (isCleaning) {
            // Cleaning has started, so the ring animation stops
            handler?.removeCallbacks(ringAnimationRunnable)
            return
        }

        if (view.parent == null) return  // View is detached, nothing to animate

        val scaleAnimator = ValueAnimator.ofFloat(1f, 1.7f).apply {
            duration = animationDuration
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                ringScale = it.animatedValue as Float
                view.scaleX = ringScale
                view.scaleY = ringScale
            }
        }

        val alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 2f, 0f).apply {
            duration = animationDuration
            interpolator = AccelerateInterpolator()
        }

        scaleAnimator.repeatCount = ValueAnimator.INFINITE
        val set = AnimatorSet().apply {
            playTogether(scaleAnimator, alphaAnimator)
        }
        // Cancelling the set ends the repeating scale animator, and this listener puts the icon
        // back to full size.
        scaleAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.scaleX = 1f
                view.scaleY = 1f
            }
        })
        // The loop is driven by the alpha animator's end. Each end resets alpha and reposts the
        // runnable, and the next run stops the loop once isCleaning is true. A set cancelled by a
        // newer run does not repost, so only one loop runs.
        alphaAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.alpha = 1f
                if (ringAnimatorSet === set) scheduleRingAnimation()
            }
        })
        ringAnimatorSet = set
        set.start()
    }

    /**
     * Posts to the UI thread so callers on other threads are fine. If an ad is already in
     * progress, showInterstitialThen returns without calling back, so no result fragment is added.
     */
    fun showCleanedResult(sizeCleaned: String, listItemsCleaned: ArrayList<ApkItem>) {
        runOnUiThread {
            stopDialog?.dismiss()
            stopDialog = null
            cleanedItems = listItemsCleaned
            checkAdReady { isCleanDone = true }
            showInterstitialThen {
                addResultFragment(sizeCleaned, listItemsCleaned)
            }
        }
    }

    /**
     * Pops the clean screen's back stack entry and adds the result in its place, so back from the
     * result skips the clean screen. runCatching swallows any exception from the transaction.
     */
    fun addResultFragment(sizeCleaned: String, listItemsCleaned: ArrayList<ApkItem>) {
        if (resultFragment == null || resultFragment?.isAdded == false) {
            runCatching {
                resultFragment = JunkCleanFragment().apply {
                    setSize(sizeCleaned)
                    setItems(listItemsCleaned)
                }
                supportFragmentManager.popBackStack()
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, resultFragment!!)
                    .addToBackStack("")
                    .commit()
            }
        }
    }

    // Shows one interstitial at a time and runs onAdClosed once it is closed
    private fun showInterstitialThen(onAdClosed: () -> Unit) {
        if (isAdInProgress) return

        isAdInProgress = true

        // Example: if the remote config id has not arrived yet, adId is empty and the id from
        // resources is used.
        val adUnitId = adId.ifEmpty {
            getString(com.example.resources.R.string.interstitial_ad_id)
        }

        val act = this

        // The callback marks the back ad as used, so the generic back path shows no second
        // interstitial.
        checkAdReady { isBackAdShown = true }
        showAdWithId(this, adUnitId) {
            // isAdInProgress is cleared on the UI thread even when the activity is gone; only the
            // callback depends on the activity being alive.
            runOnUiThread {
                isAdInProgress = false
                // Only call callback if activity is still alive (not finishing/finished)
                if (ThemeUtils.isActivityAlive(act)) {
                    onAdClosed()
                }
            }
        }
    }

    // Asks before stopping an ongoing clean
    fun showStopCleaningDialog(v: CleanFragment) {
        // Runs on lifecycleScope, so it is dropped with the activity. A dialog already showing or
        // an ad in progress makes the call do nothing.
        lifecycleScope.launch {
            if (stopDialog?.isShowing == true || isAdInProgress) return@launch

            // When remote config turns the dialog off, cleaning is cancelled at once and back
            // proceeds after the interstitial.
            if (!RemoteConfigUtils.isShowAlteRelExitDialog(applicationContext)) {
                v.cancelOperations()
                showInterstitialThen {
                    finishBackNavigation()
                }
                return@launch
            }
            val dialog = Dialog(this@AlteRelMainActivity).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
            val dBinding = SummaryRowBinding.inflate(layoutInflater)
            dialog.setContentView(dBinding.root)

            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.CENTER)
                // Example: a screen 1080 px wide gives a dialog 918 px wide.
                val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
                setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            }
            // The confirm button cancels the clean and leaves the same way as the path without a
            // dialog.
            dBinding.statusTextView.setOnClickListener {
                dialog.dismiss()
                v.cancelOperations()
                showInterstitialThen { finishBackNavigation() }
            }
            // Only closes the dialog; cleaning continues.
            dBinding.statusDetailTextView.setOnClickListener {
                dialog.dismiss()
            }

            // Clears the reference on any dismissal, so a later back can open a new dialog.
            dialog.setOnDismissListener {
                stopDialog = null
            }

            stopDialog = dialog
            dialog.show()
        }
    }

    /**
     * Pops through the superclass, bypassing this class's back routing, then clears isCleaning and
     * restarts the ring loop.
     */
    private fun finishBackNavigation() {
        super.onBackPressed()
        isCleaning = false
        scheduleRingAnimation()
    }

    /**
     * The handler is bound to the caller's looper, and myLooper is null on a thread without one,
     * so the first call must come from a looper thread such as the main thread. Each call posts
     * one run.
     */
    private fun scheduleRingAnimation() {
        if (handler == null) {
            handler = Handler(Looper.myLooper()!!)
        }
        handler?.post(ringAnimationRunnable)
    }
}
