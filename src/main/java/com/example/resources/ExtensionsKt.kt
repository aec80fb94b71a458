package com.example.resources

import adevents.AdState
import adevents.AnalyticsHelper2
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import api.request.BackgroundPlayListener
import app.ads.ScreenAdCounter
import app.core.AdConfig
import app.core.FullscreenAdManager
import com.example.resources.ads.InterstitialAdManager
import com.example.resources.ads.RcAds
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.next.gen.sdk.FirstAdPremiumDialog
import com.next.gen.sdk.runOnActivityUiThread
import com.next.gen.sdk.setAdTracking
import com.zenlalin.core_pulgin.core.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import java.io.File

/**
 * Runs callback only when an interstitial is ready from a preloaded snippet, a back-fill ad or the
 * session AdState. If none is ready, callback is never called.
 */
fun checkAdReady(callback: () -> Unit) {
    InterstitialAdPreloadedSnippets.run {
        if (isAdAvailable || InterstitialPreloadBackFill.isBackFillAdLoaded ||
            AppSession.sessionHelper.getOrCreateInstance().getAdState() != null
        ) {
            Log.d("@checkIdShow", "checkIdShow: ")
            callback()
        }
    }
}
fun Float.dpToPx(context: Context): Float {
    // Scales by densityDpi / DENSITY_DEFAULT (160). For example, 8f at 480 dpi gives 8 * 3 = 24f.
    return this * ( context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT )
}
fun deleteMediaFile(
    context: Context?, path: String, uri: Uri,
    function: ((Boolean) -> Unit)? = null
) {
    try {
        val resolver = context?.contentResolver
        // Together with the uri, this matches only the row whose DATA column equals path.
        val selection = MediaStore.MediaColumns.DATA + " = ?"
        val selectionArgs = arrayOf(path)

        // Passes false when exactly one row was deleted. It passes true when the count differs or
        // context is null.
        function?.invoke(
            !(resolver?.delete(uri, selection, selectionArgs)?.let { it == 1 } ?: false)
        )
    } catch (e: Exception) {
        // Failures fall through to the final callback
    }
    function?.invoke(true)
}
/**
 * Reporting errors are swallowed, so this is safe to call from inside catch blocks.
 */
fun Throwable.recordException() {
    try {
        AppLogger.getInstance().recordException(this)
    } catch (e: Exception) {
        // Reporting failures are ignored
    }
}

/**
 * Each path is announced by a legacy scan broadcast and then scanned again through
 * MediaScannerConnection. paths and mimeType are passed as parallel arrays.
 */
fun scanMediaFiles(context: Context, paths: Array<String>, mimeType: Array<String>) {
    for (i in paths) {
        val myService = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val data: Uri = Uri.fromFile(File(i))
        myService.data = data
        context.sendBroadcast(myService)
    }
    MediaScannerConnection.scanFile(context, paths, mimeType) { path, uri ->
        onMediaScanCompleted(path, uri)
    }
}

private fun onMediaScanCompleted(path: String?, uri: Uri?) {

}

/**
 * Checks in order: the RcAds flow, then polling while a snippet ad is showing, then the session
 * AdState, then FullscreenAdManager. Premium users skip the ad, and the callback runs directly if
 * the activity is alive.
 */
fun Activity?.showInterstitialAd(callback: (() -> Unit)?) {
    val hasReadyAd = RcAds.isAdFlowEnabled
    val isAdShowing = InterstitialAdPreloadedSnippets.isAdShowing
    val sessionHelper = AppSession.sessionHelper
    val sessionAdState = sessionHelper.getOrCreateInstance().getAdState()
    Log.d("dupdata", "showInterstitialAd:105 $hasReadyAd$isAdShowing$sessionAdState")

    // When the remote flow is on, the other paths are never tried.
    if (RcAds.isAdFlowEnabled) {
        if (this != null) {
            InterstitialAdManager.showInterstitialAd(this) {
                this.runOnActivityUiThread { callback?.invoke() }
            }
        }
        return
    }

    if (InterstitialAdPreloadedSnippets.isAdShowing) {
        InterstitialAdPreloadedSnippets.pollAndShowAd(this, callback)
        return
    }

    if (this != null && !AppUtils.isPremiumUser()) {
        val adState: AdState? = sessionHelper.getOrCreateInstance().getAdState()
        adState?.let {
            // The listener is attached before show() so that failure and dismissal both reach
            // callback.
            it.setAdEventCallback(object : AnalyticsHelper2() {
                override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                    super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                    // Clears the showing flag set before show(), so later ads are not blocked.
                    AdConfig.setAdShowing(false)
                    if (ThemeUtils.isActivityAlive(this@showInterstitialAd)) {
                        this@showInterstitialAd.runOnActivityUiThread { callback?.invoke() }
                    }
                }

                // Dropping the session AdState once it is used makes later calls take the
                // FullscreenAdManager path.
                override fun onAdImpression() {
                    AppSession.sessionHelper.getOrCreateInstance().setAdState(null)
                }

                override fun onAdDismissedFullScreenContent() {
                    AdConfig.setAdShowing(false)
                    AdConfig.setLastAdShownTime(System.currentTimeMillis())
                    if (ThemeUtils.isActivityAlive(this@showInterstitialAd)) {
                        this@showInterstitialAd.runOnActivityUiThread { callback?.invoke() }
                    }
                    // The premium dialog is queued after the callback is posted.
                    FirstAdPremiumDialog.showOnUiThread(this@showInterstitialAd)
                }

                override fun onAdShowedFullScreenContent() {
                    AppSession.sessionHelper.getOrCreateInstance().setAdState(null)
                }

                override fun onAdPaid(value: BackgroundPlayListener) {
                    super.onAdPaid(value)
                    runCatching {
                        setAdTracking(
                            value,
                            AppSession.sessionHelper.sessionTagValue,
                            it.responseInfo,
                            3
                        )
                    }
                }
            })
            // The showing flag is raised only when the ad is actually shown. Dismiss or failure
            // resets it.
            if (ThemeUtils.isActivityAlive(this)) {
                AdConfig.setAdShowing(true)
                it.show(this)
            }
        } ?: FullscreenAdManager.show(
            this,
            object : AnalyticsHelper2() {
                // This fallback only handles dismissal. The callback waits for the ad to close.
                override fun onAdDismissedFullScreenContent() {
                    if (ThemeUtils.isActivityAlive(this@showInterstitialAd)) {
                        this@showInterstitialAd.runOnActivityUiThread { callback?.invoke() }
                    }
                }
            },
        )
    } else if (ThemeUtils.isActivityAlive(this)) {
        callback?.invoke()
    }
}


fun Activity?.showAdBeforeAction(callback: (() -> Unit)?) {
    val interstitialAdPreloadedSnippets = InterstitialAdPreloadedSnippets
    // Zeroes lastAdTime only when an ad is loaded, and forces the counter, before showing.
    if (interstitialAdPreloadedSnippets.isAdAvailable || InterstitialPreloadBackFill.isBackFillAdLoaded) {
        interstitialAdPreloadedSnippets.lastAdTime = 0
    }

    if (ScreenAdCounter.getInstance().isEnabled()) {
        ScreenAdCounter.getInstance().forceShowAd()
    }

    showInterstitialAd { callback?.invoke() }
}
fun showAdWithId(
    mContext: Activity?,
    id: String,
    callback: (() -> Unit)?
) {
    InterstitialAdManager.run {
        // Zeroes lastShownTime only when the manager holds a ready ad.
        if (hasReadyAd) {
            lastShownTime = 0
        }
    }

    InterstitialAdPreloadedSnippets.run {
        if (isAdAvailable || InterstitialPreloadBackFill.isBackFillAdLoaded) {
            lastAdTime = 0
        }
    }

    mContext.showInterstitialAd {
        callback?.invoke()
        // After the ad closes, the next ad is loaded only on the legacy path and not while a
        // snippet ad is showing.
        if (!RcAds.isAdFlowEnabled && !InterstitialAdPreloadedSnippets.isAdShowing) {
            loadInterstitialAd(
                mContext, id
            ) { }
        }
    }
}
fun updateMediaStore(
    context: Context, oldPath: String, newPath: String, uri: Uri
) {
    // Fire-and-forget on IO. The caller is not told the outcome.
    CoroutineScope(Dispatchers.IO).launch {
        val values = ContentValues()
        values.put(MediaStore.Files.FileColumns.DATA, newPath)
        // DISPLAY_NAME and TITLE both take the last segment of newPath, so "/a/b.mp4" gives
        // "b.mp4".
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, File(newPath).name)
        values.put(MediaStore.Files.FileColumns.TITLE, File(newPath).name)
        val whereClause = MediaStore.Files.FileColumns.DATA + " = ?"
        try {
            context.contentResolver.update(
                uri, // URI for the file
                values, // Values to update
                whereClause, // WHERE clause
                arrayOf(oldPath) // WHERE clause arguments
            )
        } catch (e: Exception) {
            // Update failures are ignored
        }
    }
}
