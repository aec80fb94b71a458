/*
 * Takes an incoming link or shared item and opens the matching screen. Campaign links may open an
 * offer screen; other URIs wait up to six seconds for an entry interstitial, then go to an image
 * viewer, video player, PDF viewer or the in-app browser. The coroutine in onCreate drives the
 * flow, while the ad load started by initializeDeepLinkAds runs alongside it. The two sides meet
 * through skipDeepLinkDelaySignal and deepLinkDelayReleaseReason: a release that happens before
 * the wait begins is stored and makes the wait return at once. Every final launch goes through
 * showSplashEntryAdIfAvailable, so navigation resumes only after the ad closes or fails.
 */
package com.velvatra.videodownloader

import app.ads.OfferTimerListener
import android.content.ClipData
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.zenrera.textrecognizer.TextReInterstitialAd
import com.example.resources.AppSession
import com.example.resources.DataHolderforImageViewer
import com.example.resources.EventTracker
import com.example.resources.InterstitialAdPreloadedSnippets
import com.example.resources.InterstitialPreloadBackFill
import com.example.resources.PremiumBridgeActivity
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.extractEncodedReferrer
import com.example.resources.ads.InterstitialAdManager
import com.example.resources.ads.RcAds
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import com.next.gen.sdk.initAdMobWithCallbacks
import com.next.gen.sdk.loadInterstitialAd
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity
import com.zenlalin.lto.limited_time_offer.limited_time_offer.LimitedTimeOfferActivity
import com.simplemobiletools.filemanager.pro.SplashScreen
import interstitial.AdEventCallback
import java.io.File
import java.io.FileOutputStream
import java.net.URLConnection
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.CancellationException
import notesapp.NoteInterstitialAd
import pathutils.UriPathResolver
import videoplayer.ActivityStarter

class BrowserDeepLink : BaseParentActivityVideoDownloader() , OfferTimerListener {
    /**
     * Whatever result the image or PDF viewer returns, this opens the file manager home screen and
     * finishes. AndroidX requires launchers to be registered before the activity is started, which
     * a field initializer satisfies.
     */
    private val mediaViewerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            openHomeAfterMediaViewer()
        }

    /**
     * Non-null only while waitForDeepLinkDelayOrBackPress is suspended; completing it ends that
     * wait early. The back handler reads it to tell whether a wait is running.
     */
    private var skipDeepLinkDelaySignal: CompletableDeferred<Unit>? = null
    /**
     * Last reason passed to releaseDeepLinkDelay. Once set, a later wait is skipped entirely, so
     * an ad that loaded before the wait began is not waited for again.
     */
    private var deepLinkDelayReleaseReason: String? = null
    companion object{
        /**
         * Key of the boolean extra that onCreate puts on the intent for BrowserActivity.
         */
        const val EXTRA_SHOW_DEEPLINK_AD_LOADER = "EXTRA_SHOW_DEEPLINK_AD_LOADER"
        /**
         * Upper bound of the wait. With no ad release and no back press, the flow continues after
         * 6000 ms.
         */
        private const val DEEP_LINK_ENTRY_WAIT_MS = 6_000L

        /** The only screens that a campaign link or an install referrer may open by class name. */
        val OFFER_SCREENS = listOf(
            PremiumBridgeActivity::class.java,
            LimitedTimeOfferActivity::class.java,
            IapBillingActivity::class.java
        )

        /**
         * Compared by hasAnyExtension against the lowercased URI string, so ".../photo.JPG?x=1"
         * matches "jpg".
         */
        private val IMAGE_EXTENSIONS = setOf(
            "jpg",
            "jpeg",
            "png",
            "webp",
            "gif",
            "bmp",
            "heic",
            "heif"
        )
        private val VIDEO_EXTENSIONS = setOf(
            "mp4",
            "mkv",
            "webm",
            "mov",
            "avi",
            "3gp",
            "m4v"
        )
        private val PDF_EXTENSIONS = setOf(
            "pdf"
        )
        /**
         * Prefix a URI must start with for handlePremium to treat it as a campaign link. onCreate
         * replaces it with a non-empty remote config value, and because it lives in the companion
         * object the replacement lasts for the whole process.
         */
        var DEEPLINK_URL ="https://deeplinks.example/fm_deeplink"
        private const val DEEP_LINK_AD_TAG = "@BrowserDeepLinkAd"

    }

    /**
     * Ads are initialized before the coroutine starts so the entry ad load can race the wait. The
     * back handler is installed first so a back press can cut the wait short.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeUtils.syncLanguage(baseContext)
        setContentView(R.layout.activity_browser_deep_link)
        initializeDeepLinkAds()

        setupBackPressCancel()

        lifecycleScope.launch {
            // An exception here skips straight to the finish check below. A cancellation returns
            // without finishing.
            runCatching {
                val deepLinkUri = getIncomingUri(intent)
                // The prefix is replaced before handlePremium reads it.
                val deepLinkUrl = RemoteConfigUtils.getDeepLinkMapReferralUrlValue()
                if (deepLinkUrl.isNotEmpty()) {
                    DEEPLINK_URL = deepLinkUrl
                }
                // A consumed campaign link returns without reaching the finish below. The offer
                // launcher's callback, or handlePremium itself, finishes this activity instead.
                if (handlePremium(deepLinkUri)) return@launch
                waitForDeepLinkDelayOrBackPress()
                // The activity may have been closed during the wait; starting screens from it
                // would then be pointless.
                if (isFinishing || isDestroyed) return@launch

                // With no URI nothing opens, and the code only reaches the finish below.
                val originalUri = deepLinkUri ?: return@runCatching
                // A media match returns here because the viewer's result callback or
                // openVideoPlayer finishes the activity later. If no viewer can be launched, the
                // link falls through to the browser.
                if (routeMediaDeepLink(originalUri)) return@launch
                EventTracker.getInstance(baseContext).logEvent(
                    "deep_link",
                    mapOf(
                        "action" to "enter",
                        "screen_name" to "browser_home",
                    ),
                )

                val intent = Intent(this@BrowserDeepLink, BrowserActivity::class.java)
                intent.data = originalUri
                intent.putExtra(EXTRA_SHOW_DEEPLINK_AD_LOADER, true)
                EventTracker.updateLoggingEnabled(true)
                // The browser starts only once the entry ad closes or fails, or at once when there
                // is no ad.
                showSplashEntryAdIfAvailable {
                    runCatching {
                        startActivity(intent)
                    }
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) return@launch
            }
            if (!isFinishing && !isDestroyed) {
                finish()
            }
        }
    }
    /**
     * SDK failures are swallowed so the link still opens without ads. The onInitialized block sets
     * up preloading only when the ad flow flag is off, preloading is enabled in config, preloading
     * is not already on, and the user is not premium. The postInit block starts the entry ad load
     * on lifecycleScope, so that load is cancelled with the activity.
     */
    private fun initializeDeepLinkAds() {
        runCatching {
            initAdMobWithCallbacks(
                context = applicationContext,
                onInitialized = { scope ->
                    scope.launch {
                        InterstitialAdManager.initialize(this@BrowserDeepLink)
                        if (RcAds.isAdFlowEnabled()) return@launch
                        if (RemoteConfigUtils.getEnablePreLoadAd() &&
                            !InterstitialAdPreloadedSnippets.isPreloadEnabled() &&
                            !AppUtils.isPremiumUser()
                        ) {
                            InterstitialAdPreloadedSnippets.setAdShowing(true)
                            NoteInterstitialAd.getInstance().setEnablePreLoad(true)
                            TextReInterstitialAd.getInstance().setEnablePreLoad(true)
                            InterstitialAdPreloadedSnippets.setBufferSize(RemoteConfigUtils.getPreloadBufferSize())
                            // An empty configured id leaves the preloader's current ad unit in
                            // place.
                            RemoteConfigUtils.getPreloadAdId().let { preloadId ->
                                if (preloadId.isNotEmpty()) {
                                    InterstitialAdPreloadedSnippets.setAdUnitId(preloadId)
                                }
                            }
                            InterstitialAdPreloadedSnippets.startPreload()
                        }
                    }
                },
                postInit = {
                    lifecycleScope.launch { loadDeepLinkEntryAd() }
                },
                withApplovin = {
                    InterstitialAdPreloadedSnippets.setPreloadEnabled(RemoteConfigUtils.getEnablePreLoadAdOnHomeDeepLInk())
                },
            )
        }
    }

    /**
     * Config is read on the IO dispatcher. If entry ads are disabled or the device is offline, the
     * wait is released at once so the user does not sit through the full 6 s. An ad already stored
     * in AppSession also releases at once. A fresh load releases on success. On failure, the
     * backfill is tried and releases only if it loads; otherwise the wait runs to its timeout.
     */
    private suspend fun loadDeepLinkEntryAd() {
        Log.d(DEEP_LINK_AD_TAG, "loadDeepLinkEntryAd called")
        val enable = withContext(Dispatchers.IO) {
            RemoteConfigUtils.isDeepLinkEntryAdEnabled(this@BrowserDeepLink)
        }
        val isOnline = ThemeUtils.isNetworkAvailable(this@BrowserDeepLink)
        Log.d(DEEP_LINK_AD_TAG, "deep link entry enable=$enable, online=$isOnline")
        if (!enable || !isOnline) {
            releaseDeepLinkDelay("normal_ad_already_available")
            Log.d(DEEP_LINK_AD_TAG, "loadDeepLinkEntryAd skipped: enable=$enable, online=$isOnline")
            return
        }

        val adUnitId = withContext(Dispatchers.IO) {
            RemoteConfigUtils.getDeepLinkEntryInterstitialId(
                this@BrowserDeepLink,
                "ca-app-pub-0000000000000000/0000000000"
            )
        }
        if (AppSession.getInstance().getAdState() == null) {
            Log.d(DEEP_LINK_AD_TAG, "deep link entry ad load start, id=$adUnitId")
            loadInterstitialAd(
                adId = adUnitId
            ) { loadedAdResult ->
                if (loadedAdResult?.isLoaded == true) {
                    Log.d(DEEP_LINK_AD_TAG, "deep link entry ad loaded before timeout")
                    // Clearing the stored ad when it shows or is dismissed stops it from being
                    // handed out again. showSplashEntryAdIfAvailable later replaces this callback
                    // with its own.
                    loadedAdResult.ad?.setAdEventCallback(object : AdEventCallback {
                        override fun onAdShowedFullScreenContent() {
                            Log.d(DEEP_LINK_AD_TAG, "deep link entry ad showed")
                            AppSession.getInstance().setAdState(null)
                        }

                        override fun onAdDismissedFullScreenContent() {
                            Log.d(DEEP_LINK_AD_TAG, "deep link entry ad dismissed")
                            AppSession.getInstance().setAdState(null)
                        }

                        override fun onAdImpression() {
                            Log.d(DEEP_LINK_AD_TAG, "deep link entry ad impression")
                        }
                    })
                    // The ad is stored before the release, so when the wait resumes,
                    // showSplashEntryAdIfAvailable finds it.
                    AppSession.getInstance().setAdState(loadedAdResult.ad)
                    releaseDeepLinkDelay("normal_ad_loaded")
                } else {
                    Log.d(DEEP_LINK_AD_TAG, "deep link entry ad failed, start backfill")
                    // A failed backfill releases nothing, so the wait ends on its timeout.
                    InterstitialPreloadBackFill.startLoadBackFill { isLoaded ->
                        Log.d(DEEP_LINK_AD_TAG, "deep link backfill callback, isLoaded=$isLoaded")
                        if (isLoaded) {
                            releaseDeepLinkDelay("backfill_ad_loaded")
                        }
                    }
                }
            }
        } else {
            Log.d(DEEP_LINK_AD_TAG, "deep link entry ad already available")
            releaseDeepLinkDelay("normal_ad_already_available")
        }
    }

    /**
     * During a wait, a back press only ends the wait, and the link still opens. Otherwise the
     * callback disables itself and re-dispatches so the default back handling runs. Without
     * disabling, the dispatcher would call this callback again.
     */
    private fun setupBackPressCancel() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (skipDeepLinkDelaySignal?.isActive == true) {
                        releaseDeepLinkDelay("back_press")
                        return
                    }

                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            },
        )
    }

    /**
     * Returns at once if a release was already recorded. Otherwise it publishes a fresh signal and
     * awaits it for up to 6000 ms. For example, an ad loading at 2 s ends the wait at 2 s, while
     * no ad means it returns at 6 s.
     */
    private suspend fun waitForDeepLinkDelayOrBackPress() {
        deepLinkDelayReleaseReason?.let { reason ->
            Log.d(DEEP_LINK_AD_TAG, "deep link wait skipped: $reason")
            return
        }
        val delaySignal = CompletableDeferred<Unit>()
        skipDeepLinkDelaySignal = delaySignal

        try {
            Log.d(DEEP_LINK_AD_TAG, "deep link wait started: max=${DEEP_LINK_ENTRY_WAIT_MS}ms")
            // withTimeoutOrNull gives null on timeout, which is mapped to false.
            val completedBeforeTimeout = withTimeoutOrNull(DEEP_LINK_ENTRY_WAIT_MS) {
                delaySignal.await()
                true
            } ?: false

            if (completedBeforeTimeout) {
                Log.d(DEEP_LINK_AD_TAG, "deep link wait finished early: $deepLinkDelayReleaseReason")
            } else {
                Log.d(DEEP_LINK_AD_TAG, "deep link wait timeout: continue without waiting more")
            }
        } finally {
            // The field is cleared only if it still holds this wait's signal. A back press after
            // the wait then falls to default handling.
            if (skipDeepLinkDelaySignal === delaySignal) {
                skipDeepLinkDelaySignal = null
            }
        }
    }

    /**
     * Premium users and the no-ad case continue at once. A loaded backfill is shown instead when
     * there is no stored ad. A stored ad gets a new callback that continues on dismissal or show
     * failure, and an exception from show continues immediately. continueOnce makes sure
     * onFinished runs at most once, even if several of these paths fire.
     */
    private fun showSplashEntryAdIfAvailable(onFinished: () -> Unit) {
        val adState = AppSession.getInstance().getAdState()

        if (AppUtils.isPremiumUser()) {
            Log.d(DEEP_LINK_AD_TAG, "show deep link entry ad skipped: premium user")
            onFinished()
            return
        }

        var isFlowContinued = false

        fun continueOnce() {
            if (isFlowContinued) return
            isFlowContinued = true
            onFinished()
        }

        if (adState == null) {
            val isBackFillAdLoaded = InterstitialPreloadBackFill.isBackFillAdLoaded()
            if (isBackFillAdLoaded && ThemeUtils.isActivityAlive(this)) {
                Log.d(DEEP_LINK_AD_TAG, "show deep link backfill ad")
                InterstitialPreloadBackFill.showBackFillWithoutActivityCheck(
                    activity = this,
                    onClose = {
                        InterstitialAdPreloadedSnippets.setLastAdTime(System.currentTimeMillis())
                        Log.d(DEEP_LINK_AD_TAG, "deep link backfill ad closed")
                        runOnUiThread {
                            continueOnce()
                        }
                    },
                )
            } else {
                Log.d(DEEP_LINK_AD_TAG, "show deep link entry ad skipped: no ad available")
                onFinished()
            }
            return
        }

        // Show and impression both clear the stored ad. The last ad time is recorded on
        // impression, dismissal and show failure.
        adState.setAdEventCallback(object : AdEventCallback {
            override fun onAdShowedFullScreenContent() {
                Log.d(DEEP_LINK_AD_TAG, "show deep link entry ad showed")
                AppSession.getInstance().setAdState(null)
            }

            override fun onAdImpression() {
                Log.d(DEEP_LINK_AD_TAG, "show deep link entry ad impression")
                InterstitialAdPreloadedSnippets.setLastAdTime(System.currentTimeMillis())
                AppSession.getInstance().setAdState(null)
            }

            override fun onAdDismissedFullScreenContent() {
                Log.d(DEEP_LINK_AD_TAG, "show deep link entry ad dismissed")
                InterstitialAdPreloadedSnippets.setLastAdTime(System.currentTimeMillis())
                runOnUiThread {
                    continueOnce()
                }
            }

            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                Log.d(DEEP_LINK_AD_TAG, "show deep link entry ad failed: $fullScreenContentError")
                InterstitialAdPreloadedSnippets.setLastAdTime(System.currentTimeMillis())
                AppSession.getInstance().setAdState(null)
                runOnUiThread {
                    continueOnce()
                }
            }
        })

        if (ThemeUtils.isActivityAlive(this)) {
            try {
                Log.d(DEEP_LINK_AD_TAG, "show deep link entry ad")
                // On success, the flow continues from onAdDismissedFullScreenContent, not from
                // here.
                adState.show(this)
            } catch (error: Throwable) {
                Log.d(DEEP_LINK_AD_TAG, "show deep link entry ad exception: ${error.message}")
                AppSession.getInstance().setAdState(null)
                continueOnce()
            }
            return
        }
        // The stored ad is not cleared on this path, so it stays in AppSession.
        Log.d(DEEP_LINK_AD_TAG, "show deep link entry ad skipped: activity not alive")
        continueOnce()
    }

    /**
     * Sources are tried in order: intent data, a single EXTRA_STREAM, the first of an EXTRA_STREAM
     * list, then EXTRA_TEXT. Each parcel read is wrapped so a type mismatch falls through to the
     * next source. Any non-blank text is parsed as a Uri, even plain prose.
     */
    private fun getIncomingUri(intent: Intent): Uri? {
        intent.data?.let { return it }
        return runCatching {
            intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        }.getOrNull() ?: runCatching {
            intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
        }.getOrNull()?.firstOrNull() ?: intent.getStringExtra(Intent.EXTRA_TEXT)
            ?.takeIf { it.isNotBlank() }
            ?.let(Uri::parse)
    }

    /**
     * Whatever result the offer screen returns, SplashScreen opens and this activity finishes.
     */
    val forAnyDeepLinkLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            runCatching {
                startActivity(
                    Intent(
                        this,
                        SplashScreen::class.java
                    )
                )
            }
            finish()
        }
    /**
     * Returns true when a link starting with DEEPLINK_URL is consumed. The premium check and the
     * offline check match simple class names with contains. The final branch needs the string to
     * equal a full class name, such as "com.example.resources.PremiumBridgeActivity". A string
     * that only contains the simple name reaches no match and yields false.
     */
    private fun handlePremium(uri: Uri?): Boolean {
        return runCatching {
            if (uri == null || !uri.toString().startsWith(DEEPLINK_URL)) return@runCatching false
            val url = extractEncodedReferrer(uri.toString())

            val isPremiumActivity = url.contains("PremiumBridgeActivity") ||
                    url.contains("LimitedTimeOfferActivity") ||
                    url.contains("IapBillingActivity")

            when {
                AppUtils.isPremiumUser() && isPremiumActivity -> {
                    startActivity(
                        Intent(
                            this,
                            SplashScreen::class.java
                        )
                    )
                    finish()
                }

                !ThemeUtils.isNetworkAvailable(
                    this
                ) && isPremiumActivity -> {
                    startActivity(
                        Intent(
                            this,
                            SplashScreen::class.java
                        )
                    )
                    finish()
                }

                else -> {
                    // Only the offer screens that such a link names are opened; any other class name
                    // throws here and the link goes on as an ordinary one.
                    val launchClazz = OFFER_SCREENS.first { it.name == url }
                    val intent = Intent(this, launchClazz)
                    forAnyDeepLinkLauncher.launch(intent)
                }
            }

            true
        }.getOrDefault(false)
    }

    /**
     * The first match wins, in the order image, video, PDF. A URI matches by MIME type or by its
     * extension. For example, a content URI typed video/mp4 goes to the player, and a URI ending
     * ".pdf" with no known type goes to the PDF viewer.
     */
    private suspend fun routeMediaDeepLink(originalUri: Uri): Boolean {
        val mimeType = resolveMimeType(originalUri)
        val rawUri = originalUri.toString()
        return when {
            isImageDeepLink(mimeType, rawUri) -> openImageViewer(originalUri)
            isVideoDeepLink(mimeType, rawUri) -> openVideoPlayer(originalUri)
            isPdfDeepLink(mimeType, rawUri) -> openPdfViewer(originalUri)
            else -> false
        }
    }

    /**
     * Hands the viewer a one-item path list starting at position 0, with a read grant so it can
     * open content URIs. Returns false when no activity handles the action, letting the caller
     * fall back to the browser.
     */
    private fun openImageViewer(originalUri: Uri): Boolean {
        return runCatching {
            DataHolderforImageViewer.setImagePaths(arrayListOf(originalUri.toString()))

            val imageIntent = Intent("ZX_IMAGE_VIEWER_ACTION").apply {
                putExtra("pos", 0)
            }

            addReadGrant(imageIntent, originalUri)
            val opened = safeStartActivity(imageIntent)
            if (opened) {
                trackDeepLinkScreen("image_viewer")
            }
            opened
        }.getOrDefault(false)
    }
    /**
     * Returns false when no path can be produced. The title comes from the provider name, then the
     * file name of the path, then "PDF" if that is blank.
     */
    private suspend fun openPdfViewer(originalUri: Uri): Boolean {
        return runCatching {
            val pdfPath = getPdfPath(originalUri) ?: return@runCatching false
            val displayName = getDisplayName(originalUri) ?: File(pdfPath).name.ifBlank { "PDF" }
            val pdfIntent = Intent("OPEN_PDF_VIEWER_FROM_FILE_MANAGER_SCANDOC").apply {
                putExtra("pdf_file_url", pdfPath)
                putExtra("pdf_file_title", displayName)
                putExtra("pdf_file_directory", "")
                putExtra("enable_download", true)
                putExtra("FROM_PATH", true)
            }
            val opened = safeStartActivity(pdfIntent)
            if (opened) {
                trackDeepLinkScreen("pdf_viewer")
            }
            opened
        }.getOrDefault(false)
    }

    /**
     * Returns true in every case, so a video link never falls through to the browser. After the
     * ad, an empty resolved path finishes the activity without opening anything. Otherwise a
     * one-entry playlist is built and the player starts.
     */
    private fun openVideoPlayer(originalUri: Uri): Boolean {
         runCatching {
             showSplashEntryAdIfAvailable{
                 runCatching {
                     Log.d("player_tag", "openVideoPlayer: ${originalUri}")
                     val rawPath = runCatching {
                         UriPathResolver.getPath(applicationContext, originalUri)
                     }.getOrNull()
                     Log.d("player_tag", "openVideoPlayer: ${rawPath}")
                     if (TextUtils.isEmpty(rawPath)) {
                         this.finish()
                         return@runCatching
                     }
                     val selectedVideo = VideoFileInfo().apply {
                         // The file name is the text after the last '/' of the resolved path.
                         file_name =  rawPath?.substringAfterLast("/")
                         file_path = rawPath
                         createdTime = 0L
                         isDirectory = false
                         setFindDuplicate(false)
                     }
                     ExoPlayerDataHolder.setPlaylist(arrayListOf(selectedVideo))
                     ActivityStarter.startVideoPlayer(this, 0L, 0)
                     trackDeepLinkScreen("video_player")
                     this.finish()
                 }
            }
        }
        return true
    }

    /**
     * Runs on the IO dispatcher. A content URI is copied into the cache and the copy's path is
     * used. A file URI gives its path, and any other scheme gives the whole URI string.
     */
    private suspend fun getPdfPath(originalUri: Uri): String? {
        return withContext(Dispatchers.IO) {
            when {
                originalUri.scheme.equals(ContentResolver.SCHEME_CONTENT, ignoreCase = true) ->
                    copyContentUriToCache(originalUri)
                originalUri.scheme.equals(ContentResolver.SCHEME_FILE, ignoreCase = true) ->
                    originalUri.path
                else -> originalUri.toString()
            }
        }
    }

    /**
     * The provider name is kept only when it ends with ".pdf", so "report.PDF" stays while "scan"
     * becomes "deeplink_<millis>.pdf". A copy with the same name overwrites the earlier one. A
     * null stream or any failure returns null.
     */
    private fun copyContentUriToCache(originalUri: Uri): String? {
        return runCatching {
            val displayName = getDisplayName(originalUri)?.takeIf { it.endsWith(".pdf", ignoreCase = true) }
                ?: "deeplink_${System.currentTimeMillis()}.pdf"
            // Only the last path segment is used so the copy stays inside the cache directory
            val cacheFile = File(cacheDir, File(displayName).name)
            contentResolver.openInputStream(originalUri)?.use { input ->
                FileOutputStream(cacheFile).use { output ->
                    input.copyTo(output)
                }
            } ?: return null
            cacheFile.absolutePath
        }.getOrNull()
    }

    /**
     * Non-content URIs return the last path segment, which may be null. For content URIs, a null
     * cursor, an empty cursor, a missing column or an exception all give null.
     */
    private fun getDisplayName(originalUri: Uri): String? {
        if (originalUri.scheme.equals(ContentResolver.SCHEME_CONTENT, ignoreCase = true).not()) {
            return originalUri.lastPathSegment
        }

        return runCatching {
            contentResolver.query(originalUri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (index >= 0) cursor.getString(index) else null
                    } else {
                        null
                    }
                }
        }.getOrNull()
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses an existing main screen in the task instead of
     * stacking a new one. This activity finishes even if the start fails.
     */
    private fun openHomeAfterMediaViewer() {
        runCatching {
            Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN").apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.also(::startActivity)
        }
        finish()
    }

    /**
     * True means an activity resolves, not that it opened. The launch waits for the ad, and its
     * errors are swallowed after this method has already returned.
     */
    private fun safeStartActivity(intent: Intent): Boolean {
        return runCatching {
            if (intent.resolveActivity(packageManager) == null) return@runCatching false
            showSplashEntryAdIfAvailable {
                runCatching {
                    mediaViewerLauncher.launch(intent)
                }
            }
            true
        }.getOrDefault(false)
    }

    private fun resolveMimeType(originalUri: Uri): String? {
        val intentMimeType = intent.type?.takeUnless {
            it == "*/*" || it.equals("text/plain", ignoreCase = true)
        }
        if (!intentMimeType.isNullOrBlank()) return intentMimeType

        if (originalUri.scheme.equals(ContentResolver.SCHEME_CONTENT, ignoreCase = true)) {
            contentResolver.getType(originalUri)?.let { return it }
        }

        val fileName = (getDisplayName(originalUri)
            ?: originalUri.lastPathSegment
            ?: originalUri.toString())
            .substringBefore('?')
            .substringBefore('#')
        URLConnection.guessContentTypeFromName(fileName)?.let { return it }

        // A name without a dot gives an empty extension, which yields null.
        val extensionFromName = fileName.substringAfterLast('.', "")
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionFromName.lowercase())
    }


    private fun isImageDeepLink(mimeType: String?, rawUri: String): Boolean {
        return mimeType?.startsWith("image/", ignoreCase = true) == true || rawUri.hasAnyExtension(IMAGE_EXTENSIONS)
    }

    private fun isVideoDeepLink(mimeType: String?, rawUri: String): Boolean {
        return mimeType?.startsWith("video/", ignoreCase = true) == true || rawUri.hasAnyExtension(VIDEO_EXTENSIONS)
    }

    private fun isPdfDeepLink(mimeType: String?, rawUri: String): Boolean {
        // A null mimeType compares unequal, so only the extension can match.
        return mimeType.equals("application/pdf", ignoreCase = true) || rawUri.hasAnyExtension(PDF_EXTENSIONS)
    }

    /**
     * Strips the query and fragment, lowercases, then checks the ending. For example,
     * "a/b.JPEG#top" becomes "a/b.jpeg", which matches "jpeg".
     */
    private fun String.hasAnyExtension(extensions: Set<String>): Boolean {
        val cleanPath = substringBefore('?').substringBefore('#').lowercase()
        return extensions.any { extension ->
            cleanPath.endsWith(".$extension")
        }
    }

    /**
     * The platform applies the read-grant flag to URIs in clipData when the intent is launched, so
     * the receiving viewer can read a content URI.
     */
    private fun addReadGrant(intent: Intent, uri: Uri) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.clipData = ClipData.newUri(contentResolver, "deeplink", uri)
    }

    /**
     * Always records the reason. It completes the signal if a wait is running; otherwise the
     * stored reason makes the next wait return at once.
     */
    private fun releaseDeepLinkDelay(reason: String) {
        deepLinkDelayReleaseReason = reason
        val signal = skipDeepLinkDelaySignal
        if (signal?.isActive == true) {
            Log.d(DEEP_LINK_AD_TAG, "release deep link wait: $reason")
            signal.complete(Unit)
        } else {
            Log.d(DEEP_LINK_AD_TAG, "deep link wait release saved: $reason")
        }
    }

    /**
     * Failures are swallowed so analytics errors never block navigation.
     */
    private fun trackDeepLinkScreen(screenName: String) {
        runCatching {
            EventTracker.getInstance(applicationContext).logEvent(
                "deep_link",
                mapOf(
                    "action" to "enter",
                    "screen_name" to screenName,
                ),
            )
        }
    }
}
