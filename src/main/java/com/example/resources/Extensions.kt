/*
 * Shows interstitial ads before an action continues, keeps the Android media store in step with
 * renamed, scanned or deleted image files, reports exceptions, and converts dp values to pixels.
 * showInterstitialAd picks one ad source, depending on RcAds.isAdFlowEnabled() and what is ready,
 * and hands onDismiss to it. showAdBeforeAction and showAdWithId first zero stored ad timestamps
 * and then delegate to showInterstitialAd. The media helpers find rows through a ContentResolver
 * match on the DATA column. Most helpers catch failures and ignore them, so callers get no error.
 */
package com.example.resources

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import com.example.resources.ads.InterstitialAdManager
import com.example.resources.ads.RcAds
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenlalin.core_pulgin.core.utils.AppUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import adevents.AnalyticsHelper2
import android.util.DisplayMetrics
import android.util.Log
import app.ads.ScreenAdCounter
import app.core.AdConfig
import app.core.FullscreenAdManager
import com.next.gen.sdk.FirstAdPremiumDialog
import com.next.gen.sdk.runOnActivityUiThread
import com.next.gen.sdk.setAdTracking
import logging.AppLogger

fun convertDpToPx(dp: Float, context: Context): Float {
    // densityDpi divided by 160 gives the scale factor; for example, 8 dp at 480 dpi gives 8 × 3 =
    // 24 px.
    return dp * (context.resources.displayMetrics.densityDpi / 160f)
}

fun Activity?.showInterstitialAd(onDismiss: (() -> Unit)?) {
    val isLoadingEnabled = RcAds.isAdFlowEnabled()
    if (isLoadingEnabled) {
        this@showInterstitialAd?.let {
            InterstitialAdManager.showInterstitialAd(it) {
                invokeCallback(onDismiss)
            }
        }
        // With a null activity in this flow no ad is shown, but onDismiss still runs so the
        // caller's action continues.
        if (this@showInterstitialAd == null) invokeCallback(onDismiss)
    } else {
        val snippetsLib = InterstitialAdPreloadedSnippets
        // A preloaded snippet ad takes priority, and the return keeps a second ad from being shown
        // as well.
        if (snippetsLib.isAdAvailable()) {
            snippetsLib.pollAndShowAd(this@showInterstitialAd, onDismiss)
            return
        }

        // A null activity or an ad-free user falls through to the branch at 94.
        if (this != null && !AppUtils.isAdFree()) {
            var ad = CachedAdHolder.getInstance().getCachedAd();
            if (ad != null) {
                ad.setAdEventCallback(object : InterstitialAdEventCallback {
                    override fun onAdImpression() {
                        // The holder is cleared on both impression and show, so the same ad object
                        // is not handed out again.
                        CachedAdHolder.getInstance().setCachedAd(null)
                    }

                    override fun onAdShowedFullScreenContent() {
                        CachedAdHolder.getInstance().setCachedAd(null)
                    }

                    override fun onAdDismissedFullScreenContent() {
                        // The showing flag is reset on both dismiss and failure, and onDismiss
                        // runs only if the activity is still alive.
                        AdConfig.setAdShowing(false)
                        if (ThemeUtils.isActivityAlive(this@showInterstitialAd)) onDismiss?.invoke()
                    }

                    override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {
                        super.onAdFailedToShowFullScreenContent(error)
                        AdConfig.setAdShowing(false)
                        if (ThemeUtils.isActivityAlive(this@showInterstitialAd)) onDismiss?.invoke()
                    }

                })

                // markAdShown runs before the liveness check, so it is recorded even when the ad
                // below is not shown.
                FullScreenNativeAdUtils.markAdShown()

                // If the activity is no longer alive, the ad is not shown and onDismiss never
                // runs.
                if (ThemeUtils.isActivityAlive(this@showInterstitialAd ))
                {
                    AdConfig.setAdShowing(true)
                    ad.show(this)
                }

            } else {
                // The fallback native ad overrides only dismissal, so onDismiss does not run on a
                // failed show in this path.
                FullScreenNativeAdUtils
                    .showFullScreenNativeAd(this@showInterstitialAd, object : InterstitialAdEventCallback {
                        override fun onAdDismissedFullScreenContent() {
                            if (ThemeUtils.isActivityAlive(this@showInterstitialAd )) onDismiss?.invoke()
                        }
                    })
            }
        } else {
            if (ThemeUtils.isActivityAlive(this@showInterstitialAd)) {
                if (onDismiss != null)
                    onDismiss.invoke()
            }
        }

    }
}

private fun invokeCallback(onDismiss: (() -> Unit)?) {
    onDismiss?.invoke()
}


fun updateMediaStore(context: Context, oldPath: String, newPath: String, uri: Uri) {
    // Each call starts its own IO scope that nothing cancels, so the update runs after this
    // function returns.
    CoroutineScope(Dispatchers.IO).launch {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DATA, newPath)
            // The new file name is taken from newPath, so "/a/b.jpg" sets both DISPLAY_NAME and
            // TITLE to "b.jpg".
            put(MediaStore.Images.Media.DISPLAY_NAME, File(newPath).name)
            put(MediaStore.Images.Media.TITLE, File(newPath).name)
        }
        try {
            // Only rows whose DATA equals oldPath are updated; any exception is swallowed.
            context.contentResolver.update(
                uri,
                values,
                MediaStore.Images.Media.DATA + " = ?",
                arrayOf(oldPath)
            )
        } catch (e: Exception) {
        }

    }

}

public fun scanMediaFiles(context: Context, paths: Array<String>, mimeType: Array<String>) {
    // Send broadcast for each path
    for (path in paths) {
        // Each path gets a legacy scan broadcast, and then all paths are scanned together with
        // their MIME types.
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri = Uri.fromFile(File(path))
        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)
    }
    MediaScannerConnection.scanFile(context, paths, mimeType) { path, uri ->
        onScanCompleted(
            path,
            uri
        )
    }
}

fun onScanCompleted(path: String?, uri: Uri?) {
    // Nothing to do once the scan completes.
}

fun deleteMediaFile(
    context: Context?,
    path: String,
    uri: Uri,
    callback: ((Boolean) -> Unit)? = null
) {
    try {
        val rowsDeleted = context?.contentResolver?.delete(
            /* uri = */ uri,
            /* where = */ MediaStore.Images.Media.DATA + " = ?",
            /* selectionArgs = */ arrayOf<String>(path)
        )
        // True unless exactly one row was deleted: 0 rows gives true, 2 rows gives true, and a
        // null context makes rowsDeleted null, which also gives true.
        val fileExists = (rowsDeleted != 1)
        callback?.invoke(fileExists)
    } catch (e: Exception) {
        // A failed delete is reported as true, the same as a file left in place.
        callback?.invoke(true)
    }
}

fun Throwable.logException() {
    try {
        // Any failure while reporting is ignored.
        FirebaseCrashlytics.getInstance().recordException(this)
    } catch (e: Exception) {
    }
}

/**
 * Runs callback only when an interstitial is ready from a preloaded snippet, a back-fill ad or the
 * session's interstitial (AppSession.adState). If none is ready, callback is never called.
 */
fun checkAdReady(callback: () -> Unit) {
    InterstitialAdPreloadedSnippets.run {
        // The check is synchronous; the callback runs at once if any of the three sources is
        // ready.
        if (isAdAvailable || InterstitialPreloadBackFill.isBackFillAdLoaded ||
            AppSession.sessionHelper.getOrCreateInstance().getAdState() != null
        ) {
            Log.d("@checkIdShow", "checkIdShow: ")
            callback()
        }
    }
}

fun Float.dpToPx(context: Context): Float {
    // DENSITY_DEFAULT is 160, so this gives the same result as convertDpToPx.
    return this * ( context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT )
}

fun Throwable.recordException() {
    try {
        AppLogger.getInstance().recordException(this)
    } catch (e: Exception) {
        // Reporting failures are ignored
    }
}

private fun onMediaScanCompleted(path: String?, uri: Uri?) {

}

fun Activity?.showAdBeforeAction(callback: (() -> Unit)?) {
    val interstitialAdPreloadedSnippets = InterstitialAdPreloadedSnippets
    // lastAdTime is zeroed only when a snippet or back-fill ad is ready; otherwise it is left
    // alone.
    if (interstitialAdPreloadedSnippets.isAdAvailable || InterstitialPreloadBackFill.isBackFillAdLoaded) {
        interstitialAdPreloadedSnippets.lastAdTime = 0
    }

    // forceShowAd is called only while the counter is enabled.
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
        // lastShownTime is zeroed only when the manager reports a ready ad.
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
        // The callback runs first; a new ad for id is loaded only in the non-RcAds flow and while
        // no snippet ad is showing.
        if (!RcAds.isAdFlowEnabled && !InterstitialAdPreloadedSnippets.isAdShowing) {
            loadInterstitialAd(
                mContext, id
            ) { }
        }
    }
}
