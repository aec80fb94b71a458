/*
 * Sets up the process-wide application: it configures WebView, ad, analytics and Facebook SDKs,
 * and routes ad requests that arrive as events from two feature event buses. It also gives the
 * cloud storage screen its ad hooks, each backed by the suspending loader methods at the bottom. A
 * crash handler sits in front of whatever default handler existed before. Lifecycle callbacks
 * count started ad activities and run a nested main loop while any is on screen, so that one
 * narrow RuntimeException from ad code can be swallowed. The nested loop is exited by a delayed
 * check three seconds after the count drops to zero.
 */
package com.example.new_file_manager

import ads.AdManager
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.AppOpenAdManager
import app.InjectableApp
import app.ModuleInstallerAdapter
import com.zenrera.textrecognizer.TextRecAppEvents
import com.zenrera.textrecognizer.TextRecAppEventsBus
import com.example.resources.ActionAdTracker
import com.example.resources.AdSwapController
import com.example.resources.AppSession
import com.example.resources.EventTracker
import com.example.resources.FullscreenNativeAdActivity
import com.example.resources.InterstitialAdPreloadedSnippets
import com.example.resources.InterstitialPreloadBackFill
import com.example.resources.NativeAdManager
import com.example.resources.R
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.ads.InterstitialAdManager
import com.example.resources.ads.TaskManager
import com.example.resources.loadInterstitialAd
import com.example.resources.showInterstitialAd
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.common.api.internal.BackgroundDetector
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.next.gen.sdk.initAdMob
import com.next.gen.sdk.loadAdBannerAd
import com.next.gen.sdk.loadCollapsibleBannerAd
import com.next.gen.sdk.loadNativeAd
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.ixrovel.cloudstorage.CloudStorageActivity
import config.RemoteConfig
import app.core.AdConfig
import app.core.FullscreenAdManager
import app.ads2.GatewayProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.helpers.NativeAdHolder
import notesapp.NoteAppEvents
import notesapp.NoteAppEventsBus
import tracking.ActivityLifecycleTracker
import java.util.concurrent.TimeoutException

class App : InjectableApp() {

    /**
     * Counts only ad activities that are started and not yet stopped, because both lifecycle
     * callbacks return early for any activity that isAdActivity rejects; it is read and written on
     * the main thread only.
     */
    private var startedActivityCount = 0
    /**
     * Every drain and exit check is posted here, so both run on the main looper that
     * drainMainLooper re-enters.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted 3000 ms after the count reaches zero and removed again by scheduleDrain, so a new ad
     * activity started within that window keeps the nested loop alive.
     */
    private val exitCheckRunnable = Runnable { checkIdleExit() }

    @Suppress("DEPRECATION")
    override fun onCreate() {
        super.onCreate()
        // The WebView suffix has to be set before any WebView is created in the process, so it
        // comes first; it only exists from API 28, and any failure is ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix(Application.getProcessName())
            }
        } catch (_: Throwable) {
        }
        initAdMob(this) {}

        try {
            BackgroundDetector.initialize(this)
            AdManager.initialize(this)
        } catch (_: Throwable) {
        }
        // lifecycleScope coroutines run on the main dispatcher unless one is given, so the
        // collectors below and the AdProvider launches resume on the main thread.
        val appScope = ProcessLifecycleOwner.get().lifecycleScope
        // Installed before any other setup can throw, so that early crashes already go through
        // handleUncaughtException.
        installCrashHandler()
        EventTracker.setInstance(this)
        registerActivityCallbacks()
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

        // Each SDK block has its own try, so a failure in remote config or analytics does not skip
        // the Facebook setup. The app-open check runs only after RemoteConfig.initialize has been
        // attempted, and the manager itself is built back on Main.
        appScope.launch(Dispatchers.IO) {
            try {
                RemoteConfig.initialize()
                AppLogger.getInstance().setCollectionEnabled(true)
                FirebaseAnalytics.getInstance(this@App).setAnalyticsCollectionEnabled(true)
                FirebaseInstallations.getInstance()
            } catch (_: Throwable) {
            }
            try {
                runFacebookInit()
            } catch (_: Throwable) {
            }
            if (RemoteConfigUtils.isAppOpenAdEnabled(applicationContext)) {
                withContext(Dispatchers.Main) {
                    AppOpenAdManager(this@App)
                }
            }
        }
        // collect suspends this coroutine for as long as the bus keeps emitting, which is why each
        // bus gets its own launch.
        appScope.launch {
            NoteAppEventsBus.events.collect {
                when (it) {
                    is NoteAppEvents.ShowFullNativeAd -> {
                        if (it.canShow) FullscreenAdManager.showAd(it.activity, null)
                    }

                    is NoteAppEvents.AdShowOrClose -> {
                        // true marks an ad as showing; on false the close time is also stored, in
                        // epoch milliseconds.
                        AdConfig.setAdShowing(it.boolean)
                        if (it.boolean.not()) AdConfig.setLastAdClosedTime(System.currentTimeMillis())
                    }

                    is NoteAppEvents.FailedAdToLoad -> {
                        InterstitialPreloadBackFill.startLoadBackFill { }
                    }

                    is NoteAppEvents.PreloadAdShow -> {
                        InterstitialAdPreloadedSnippets.pollAndShowAd(it.activity) { }
                    }

                    is NoteAppEvents.RefreshNativeAd -> {
                        NativeAdManager.getInstance().setNativeAd(it.nativeAd)
                    }

                    is NoteAppEvents.AdFlowWithNewCustomPreload -> {
                        if (it.isLoadAd.not())
                            InterstitialAdManager.showInterstitialAd(it.activity) { }
                    }

                    is NoteAppEvents.ShowActionAd -> {
                        // Launched separately so that the collector can take the next event while
                        // this call runs.
                        appScope.launch {
                            ActionAdTracker.performActionAndCheckAd(it.activity) { }
                        }
                    }

                    else -> {}
                }
            }
        }
        // Mirrors the note bus handler with the same branch for each shared event type, but this
        // bus has no ShowActionAd branch.
        appScope.launch {
            TextRecAppEventsBus.events.collect {
                when (it) {
                    is TextRecAppEvents.ShowFullNativeAd -> {
                        if (it.canShow) FullscreenAdManager.showAd(it.activity, null)
                    }

                    is TextRecAppEvents.AdShowOrClose -> {
                        AdConfig.setAdShowing(it.boolean)
                        if (it.boolean.not()) AdConfig.setLastAdClosedTime(System.currentTimeMillis())
                    }

                    is TextRecAppEvents.FailedAdToLoad -> {
                        InterstitialPreloadBackFill.startLoadBackFill { }
                    }

                    is TextRecAppEvents.PreloadAdShow -> {
                        InterstitialAdPreloadedSnippets.pollAndShowAd(it.activity) { }
                    }

                    is TextRecAppEvents.RefreshNativeAd -> {
                        NativeAdManager.getInstance().setNativeAd(it.nativeAd)
                    }

                    is TextRecAppEvents.AdFlowWithNewCustomPreload -> {
                        if (it.isLoadAd.not())
                            InterstitialAdManager.showInterstitialAd(it.activity) { }
                    }

                    else -> {}
                }
            }
        }

        // Assigned once, during onCreate, before any activity exists.
        GatewayProvider.gateway = ModuleInstallerAdapter()

        // Ad hooks used by the cloud storage screen.
        CloudStorageActivity.setAdProvider(object : CloudStorageActivity.AdProvider {
            override fun loadInterstitial(activity: Activity) {
                // The interface methods cannot suspend, so each loader is started in the process
                // scope; the work outlives the calling screen, and only the native path checks
                // whether the activity is still alive.
                ProcessLifecycleOwner.get().lifecycleScope.launch {
                    this@App.loadInterstitial(activity)
                }
            }

            override fun loadBannerAd(activity: Activity, adContainer: FrameLayout) {
                ProcessLifecycleOwner.get().lifecycleScope.launch {
                    this@App.loadBannerAd(activity, adContainer)
                }
            }

            // Every cloud storage action is logged under one event name, with the action string as
            // its only parameter.
            override fun logEvent(action: String) {
                EventTracker.getInstance(this@App).logEvent(
                    "hp_event_cloud_storage", mapOf("action" to action)
                )
            }

            override fun showInterstitial(activity: Activity, onAdClosed: () -> Unit) {
                // Unlike the load hooks, this calls straight through, and onAdClosed is forwarded
                // from the show callback.
                showInterstitialAd(activity) { onAdClosed.invoke() }
            }

            override fun loadCollapsibleBannerAd(
                activity: Activity,
                adContainer: FrameLayout,
                position: String,
                function: ((Boolean) -> Unit)?
            ) {
                ProcessLifecycleOwner.get().lifecycleScope.launch {
                    loadCollapsibleBanner(activity, position, adContainer, function)
                }
            }

            override fun loadNativeAd(activity: Activity, adContainer: FrameLayout) {
                ProcessLifecycleOwner.get().lifecycleScope.launch {
                    loadNativeAdInto(adContainer, activity)
                }
            }

            // The context argument is not used; the flag is read on IO.
            override suspend fun isCollapsibleBannerAdEnabled(context: android.content.Context): Boolean {
                return withContext(Dispatchers.IO) { RemoteConfigUtils.isCollapsibleBannerAdEnabled() }
            }
        })
    }

    /**
     * TaskManager's repeating work is stopped only here.
     */
    override fun onTerminate() {
        super.onTerminate()
        TaskManager.stopRepeating()
    }

    private fun installCrashHandler() {
        // The previous handler is captured before it is replaced, so that crashes which are not
        // filtered out still reach it.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            handleUncaughtException(defaultHandler, thread, throwable)
        }
    }

    private fun handleUncaughtException(
        defaultHandler: Thread.UncaughtExceptionHandler?, thread: Thread, throwable: Throwable?
    ) {
        // There are three outcomes: a finalizer watchdog TimeoutException returns without calling
        // anything, a WebView native-mismatch is logged and recorded, and everything else goes to
        // the previous handler. In the first two cases the process is not ended by this handler.
        // If defaultHandler is null, other crashes are dropped silently, and any Exception thrown
        // while handling is swallowed.
        try {
            // FinalizerWatchdogDaemon timeouts are ignored
            if (thread.name == "FinalizerWatchdogDaemon" && throwable is TimeoutException) return

            when {
                throwable != null && isWebViewNativeMismatch(thread, throwable) -> {
                    Log.w("App", "Swallowed WebView native-mismatch crash", throwable)
                    try {
                        AppLogger.getInstance().recordException(throwable)
                    } catch (_: Throwable) {
                    }
                }

                else -> defaultHandler?.uncaughtException(thread, throwable)
            }
        } catch (_: Exception) {
            // ignored
        }
    }

    private fun runFacebookInit() {
        try {
            FacebookSdk.setAutoInitEnabled(true)
            FacebookSdk.setAutoLogAppEventsEnabled(true)
            FacebookSdk.fullyInitialize()
            AppEventsLogger.activateApp(this)
        } catch (t: Throwable) {
            Log.e("App", "Facebook SDK initialization failed", t)
        }
    }

    // Activities of these ad SDKs count as ad activities. While one is started, the main
    // looper runs inside drainMainLooper, where a MotionEvent "recycled twice"
    // RuntimeException thrown from recycle() is logged and swallowed instead of crashing.
    private val adSdkPackagePrefixes = listOf(
        "com.bytedance.sdk.openadsdk.",  // Pangle
        "com.facebook.ads.",             // Meta Audience Network
        "com.inmobi.ads.",               // InMobi SDK
        "com.vungle.ads."                // Vungle Android SDK
    )

    /**
     * There are three tests: the app's own fullscreen native ad screen, exact class names in
     * adActivityClassNames, or a package prefix. The prefixes end with a dot, so only classes
     * inside those packages match and a package that merely shares the start of a name does not.
     */
    private fun isAdActivity(activity: Activity): Boolean {
        val activityName = activity.javaClass.name
        return activity is FullscreenNativeAdActivity || activityName in adActivityClassNames || adSdkPackagePrefixes.any { activityName.startsWith(it) }
    }

    /**
     * The class must be exactly RuntimeException, so subclasses are rejected, the message must
     * contain "recycled twice", and the top stack frame must be recycle on InputEvent or
     * MotionEvent. A throwable with an empty stack trace is rejected.
     */
    private fun isMotionEventDoubleRecycle(t: RuntimeException): Boolean {
        if (t.javaClass != RuntimeException::class.java) return false
        if (t.message?.contains("recycled twice") != true) return false
        val top = t.stackTrace.firstOrNull() ?: return false
        return top.methodName == "recycle" && (top.className == "android.view.InputEvent" || top.className == "android.view.MotionEvent")
    }

    /**
     * Only an UnsatisfiedLinkError counts, only off the main thread, and only when one of the
     * first six frames is in a Chromium or WebView package. The same error on the main thread
     * still crashes.
     */
    private fun isWebViewNativeMismatch(thread: Thread, throwable: Throwable): Boolean {
        if (throwable !is UnsatisfiedLinkError) return false
        if (thread == Looper.getMainLooper().thread) return false
        return throwable.stackTrace.take(6).any { frame ->
            frame.className.startsWith("com.android.webview.chromium.") || frame.className.startsWith(
                "org.chromium."
            )
        }
    }

    /**
     * drainScheduled stays true from posting until the nested loop exits, which stops a second
     * drain from being queued; draining is true only while drainMainLooper runs.
     */
    private var drainScheduled = false
    private var draining = false

    /**
     * These exact names are checked alongside the prefix list in isAdActivity.
     */
    private val adActivityClassNames = setOf(
        "com.google.android.gms.ads.AdActivity", "com.google.android.libraries.ads.mobile.sdk.common.AdActivity"
    )

    private fun scheduleDrain() {
        // A pending exit check is cancelled first, even when a drain is already running, so an ad
        // that starts soon after another one stopped keeps the current loop.
        mainHandler.removeCallbacks(exitCheckRunnable)
        if (drainScheduled) return
        drainScheduled = true
        // Placed at the front of the queue, so the nested loop starts before other pending
        // main-thread messages.
        mainHandler.postAtFrontOfQueue { drainMainLooper() }
    }

    // Runs a nested main loop until ExitShield is thrown once no ad activity is started.
    private fun drainMainLooper() {
        // Looper.loop is re-entered from inside a message, so the messages that follow are
        // dispatched here, and an exception escaping one of them unwinds to these catches instead
        // of the framework's loop.
        draining = true
        try {
            while (true) {
                try {
                    Looper.loop()
                } catch (shield: ExitShield) {
                    break
                } catch (t: RuntimeException) {
                    // Any other RuntimeException is rethrown out of the nested loop and ends the
                    // process as usual; a matching one is logged, and then the loop is entered
                    // again.
                    if (!isMotionEventDoubleRecycle(t)) throw t
                    Log.w("@App", "Swallowed MotionEvent double-recycle from ad SDK", t)
                    try {
                        AppLogger.getInstance().recordException(t)
                    } catch (_: Throwable) {
                    }
                }
            }
        } finally {
            // The flags are reset on every exit path, including a rethrow, so the next ad start
            // can schedule a fresh drain.
            draining = false
            drainScheduled = false
        }
    }

    private fun checkIdleExit() {
        // Runs 3 s after the last ad activity stopped. It does nothing unless the nested loop is
        // running and no ad activity has started since. The throw happens inside a message that
        // the nested Looper.loop dispatched, so it unwinds to the ExitShield catch and the outer
        // loop resumes.
        if (!draining || startedActivityCount != 0) return
        throw ExitShield()
    }

    /**
     * Used only to leave the nested loop; it is not a RuntimeException of the exact class, so
     * isMotionEventDoubleRecycle would never treat it as a recycle error.
     */
    private class ExitShield : RuntimeException()

    private fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                if (!isAdActivity(activity)) return
                // Example: an ad opens, the count goes 0→1 and a drain is posted; it closes, the
                // count goes back to 0 and an exit check is queued; a second ad within 3 s cancels
                // that check, and because drainScheduled is still true no second loop is posted.
                startedActivityCount++
                scheduleDrain()
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {
                if (!isAdActivity(activity)) return
                // The count is clamped so that an unmatched stop cannot drive it below zero.
                startedActivityCount = maxOf(0, startedActivityCount - 1)
                // The exit check is queued only when the count has reached zero.
                if (startedActivityCount == 0) mainHandler.postDelayed(exitCheckRunnable, 3000)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private suspend fun loadInterstitial(activity: Activity) {
        // An interstitial is shown when one is ready or a preloaded one is already showing;
        // otherwise one is only loaded, with no callback, and nothing is shown on this call.
        if (AppSession.isInterstitialReady() || InterstitialAdPreloadedSnippets.isAdShowing()) {
            showInterstitialAd(activity) {}
        } else {
            val interId = withContext(Dispatchers.IO) { AdConfig.interstitialAdUnitId() }
            activity.loadInterstitialAd(
                interId, null
            )
        }
    }

    private suspend fun loadBannerAd(activity: Activity, layout: FrameLayout) {
        // When native ads are enabled and the activity is a ComponentActivity, the swap controller
        // fills the container and the banner path is skipped.
        if (NativeAdManager.getInstance().isEnabled() && activity is ComponentActivity) {
            AdSwapController(
                activity = activity,
                adSize = 55,
            ).showIn(layout)
            layout.visibility = View.VISIBLE
            return
        }
        val bannerId = withContext(Dispatchers.IO) { AdConfig.bannerAdUnitId() }
        // The view is added at once, while visibility follows the load result: VISIBLE for a
        // non-null result, GONE otherwise.
        val bannerAdView = loadAdBannerAd(activity, bannerId, 55) { layout.visibility = if (it != null) View.VISIBLE else View.GONE }
        layout.removeAllViews()
        layout.addView(bannerAdView)
    }

    private suspend fun loadCollapsibleBanner(activity: Activity, position: String, layout: FrameLayout, function: ((Boolean) -> Unit)?) {
        val bannerId = withContext(Dispatchers.IO) { AdConfig.bannerAdUnitId() }
        // The load result is reported through function (true or false) as well as through the
        // container's visibility; position is passed through unchanged.
        val bannerView = loadCollapsibleBannerAd(activity, bannerId, 56, position) {
            if (it != null) {
                function?.invoke(true)
                layout.visibility = View.VISIBLE
            } else {
                function?.invoke(false)
                layout.visibility = View.GONE
            }
        }
        layout.removeAllViews()
        layout.addView(bannerView)
    }

    private suspend fun loadNativeAdInto(layout: FrameLayout, activity: Activity) {
        // Any exception, including one from the config read, turns into false, which hides the
        // container.
        val canLoadAd = runCatching {
            ThemeUtils.isActivityAlive(activity) && withContext(Dispatchers.IO) {
                RemoteConfigUtils.isAdsConfigEnabled(activity)
            }
        }.getOrDefault(false)
        if (canLoadAd.not() || AppUtils.isAdFree()) {
            layout.visibility = View.GONE; return
        }
        val layoutId = R.layout.native_ad_layout
        val cachedAd = NativeAdHolder.instance.nativeAd

        // A cached ad is shown straight away, and a fresh one is still requested; on success it
        // replaces the cached ad and is rebound.
        if (cachedAd != null) {
            showNativeAdOnUi(activity, layoutId, layout, cachedAd)
        }

        val nativeId = withContext(Dispatchers.IO) { AdConfig.nativeAdUnitId() }
        loadNativeAd(
            nativeId,
            onNativeAdLoaded = { ad ->
                NativeAdHolder.instance.nativeAd = ad
                showNativeAdOnUi(activity, layoutId, layout, ad)
            },
            onAdFailedToLoad = { _ ->
                activity.runOnUiThread {
                    // After a failed load the container stays visible when a cached ad has already
                    // been bound into it.
                    if (NativeAdHolder.instance.nativeAd == null) {
                        layout.visibility = View.GONE
                    }
                }
            }
        )
    }

    private fun showNativeAdOnUi(activity: Activity, layoutId: Int, layout: FrameLayout, ad: com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd) {
        activity.runOnUiThread {
            if (ThemeUtils.isActivityAlive(activity)) {
                // The layout is inflated with the container as parent but not attached, so its
                // layout params apply. It is bound and shown only if its root is a NativeAdView;
                // otherwise the container is left unchanged.
                val bannerView = LayoutInflater.from(activity).inflate(layoutId, layout, false)
                if (bannerView is com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView) {
                    RemoteConfigUtils.bindNativeAdWithMediaView(ad, bannerView)
                    layout.removeAllViews()
                    layout.addView(bannerView)
                    layout.visibility = View.VISIBLE
                }
            }
        }
    }
}
