/*
 * Provides app-wide helpers: lists of document MIME types, contact constants, thread-dispatch
 * helpers, storage path builders chosen by API level, drawable-to-bitmap conversion, connectivity
 * checks and interstitial ad preloading. Most functions are stateless and independent of each
 * other. The shared state is a set of top-level mutable Long values that start at zero, plus the
 * AppSession singleton's adState. loadInterstitialAd fills adState and the loaded ad's event
 * callback clears it. Several helpers come in two forms that give the same results, such as the
 * two status-path builders, the two bitmap converters and the two connectivity checks.
 */
package com.example.resources

import adevents.AdEventCallback
import app.core.AnalyticsLogger as AnalyticsHelper
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.text.TextUtils
import com.example.resources.ads.RcAds
import com.next.gen.sdk.fetchInterstitialAd
import app.ads.AsInterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Covers PDF, legacy and OOXML word-processing, spreadsheet and presentation formats, and plain
 * text.
 */
val supportedDocumentMimeTypes: ArrayList<String> = arrayListOf(
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "text/plain",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    )

val feedbackEmail: String = "feedback@mail.example"

 val FEEDBACK_EMAIL = "feedback@company.example"

/**
 * Returns true unconditionally, so callers never take a disabled branch.
 */
fun isAdsAllowed(): Boolean = true

fun isRewardEnabled(): Boolean = true


/**
 * Returns the hidden status folder under external storage. On API 30 (R) and later this is the
 * package-specific folder under Android/media; on older versions it is the top-level legacy
 * folder.
 */
fun getBusinessStatusesDir(): String {
    val oldPath = Environment.getExternalStorageDirectory().absolutePath +
            "/WhatsApp Business/Media/.Statuses"
    val newPath = Environment.getExternalStorageDirectory().absolutePath +
            "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
    return if (isScopedStorageSupported()) newPath else oldPath
}


/**
 * Makes the same API-level choice as getBusinessStatusesDir, but for the other app's folder names.
 */
fun getWhatsAppStatusesDir(): String {
    val oldPath = Environment.getExternalStorageDirectory().absolutePath +
            "/WhatsApp/Media/.Statuses"
    val newPath = Environment.getExternalStorageDirectory().absolutePath +
            "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
    return if (isScopedStorageSupported()) newPath else oldPath
}

fun isOnMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

/**
 * On the main thread the callback runs on a new raw Thread; on any other thread it runs
 * synchronously on the caller. Only Error is swallowed, so an Exception from a synchronous
 * callback propagates to the caller.
 */
fun runOffMainThread(callback: () -> Unit) {
    try {
        if (isOnMainThread()) {
            Thread { callback() }.start()
        } else {
            callback()
        }
    } catch (ignored: Error) {
    }
}

/**
 * Always launches on the Default dispatcher in a fresh, unowned CoroutineScope, even when the
 * caller is already off the main thread. The call returns before the callback runs, and nothing
 * cancels it.
 */
fun ensureBackgroundThreadDefault(callback: () -> Unit) {
    CoroutineScope(Dispatchers.Default).launch {
        callback()
    }
}


var lastAdShownTime = 0L
var adCooldown = 0L
var adStartupDelay = 0L
var adTimeout = 0L
var adFetchInterval = 0L
var adRetryDelay = 0L
var adMaxAge = 0L


/**
 * Returns false only when the trimmed, lower-cased Build.MODEL contains the substring checked
 * below. An empty model, or any exception, falls through to true.
 */
fun isSupportedDevice(): Boolean {
    try {
        var model = Build.MODEL
        if (!TextUtils.isEmpty(model)) {
            model = model.trim().lowercase(Locale.ROOT)
        }
        // Checked again because a model made only of spaces is non-empty before trimming but empty
        // after it.
        if (!TextUtils.isEmpty(model)) {
            if (model.contains("motorola")) {
                return false
            }
        }


    } catch (ignored: Exception) {
    }

    return true
}

fun isScopedStorageSupported(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}

/**
 * When the drawable already wraps a bitmap, that same object is returned and nothing is drawn.
 * Otherwise the drawable is drawn into a new ARGB_8888 bitmap at its intrinsic size. A drawable
 * that reports no size, such as a ColorDrawable with width -1, gets a 600x1 bitmap.
 */
fun toBitmap(drawable: Drawable): Bitmap {
    if (drawable is BitmapDrawable && drawable.bitmap != null) {
        return drawable.bitmap
    }

    val bitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
        Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    } else {
        Bitmap.createBitmap(600, 1, Bitmap.Config.ARGB_8888)
    }

    val canvas = Canvas(bitmap)
    // setBounds changes the drawable passed in, so after return its bounds stay at the bitmap's
    // size.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * A null context yields true. Otherwise the result is false when there is no active network or the
 * active network is not connected.
 */
fun isNetworkConnected(context: Context?): Boolean {
    var result = true
    if (context != null) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo

        if (activeNetwork == null || !activeNetwork.isConnected) {
            result = false
        }
    }
    return result
}

/**
 * Preloads at most one interstitial into AppSession.adState. It returns at once when
 * RcAds.isAdFlowEnabled is true or an ad is already showing. Otherwise a Main-dispatcher coroutine
 * reads the remote entry flag on IO, then requires connectivity and an empty adState before it
 * fetches. callback runs only after a successful load; every early exit and every failure leave it
 * uncalled.
 */
fun loadInterstitialAd(
    activity: Activity?,
    ad_id: String,
    callback: (() -> Unit)?
) {
    if (RcAds.isAdFlowEnabled) {
        return
    }
    if (InterstitialAdPreloadedSnippets.isAdShowing) {
        return
    }
    CoroutineScope(Dispatchers.Main).launch {
        if (activity == null) {
            return@launch
        }
        val isEnabled = withContext(Dispatchers.IO) {
            RemoteConfigUtils.isEntryInstEnabled(activity)
        }
        if (isEnabled && isNetworkConnected(activity)) {
            val session = AppSession.getOrCreateInstance()
            if (session.adState == null) {
                // An ad that is already cached blocks a new fetch until one of its events clears
                // the slot.
                fetchInterstitialAd(ad_id) { asInterstitialAd: AsInterstitialAd? ->
                    if (asInterstitialAd != null && asInterstitialAd.isLoaded) {
                        val ad = asInterstitialAd.ad
                        if (ad != null) {
                            // The cached ad is released once it is shown or dismissed
                            ad.setAdEventCallback(object : AdEventCallback {
                                // All three events clear the slot, so whichever fires first frees
                                // it for the next load.
                                override fun onAdDismissedFullScreenContent() {
                                    AppSession.getOrCreateInstance().adState = null
                                }

                                override fun onAdImpression() {
                                    AppSession.getOrCreateInstance().adState = null
                                }

                                override fun onAdShowedFullScreenContent() {
                                    AppSession.getOrCreateInstance().adState = null
                                }
                            })
                        }
                        // On success the session is tagged with ad_id and the ad is stored, before
                        // the callback is queued and "ad loaded" is logged.
                        AppSession.setSessionTagValue(ad_id)
                        AppSession.getOrCreateInstance().adState =
                            asInterstitialAd.ad
                        // The callback is posted to the UI thread only while the activity is
                        // alive; otherwise the ad stays cached and nothing is called.
                        if (ThemeUtils.isActivityAlive(activity)) {
                            activity.runOnUiThread(java.lang.Runnable {
                                if (callback != null) {
                                    callback()
                                }
                            })
                        }
                        AnalyticsHelper.logEvent(
                            activity,
                            "InterstitialAd",
                            "status",
                            "ad loaded"
                        )
                    } else {
                        AnalyticsHelper.logEvent(
                            activity,
                            "InterstitialAd",
                            "status",
                            "ad failed"
                        )
                        // A failed or unloaded result starts the backfill loader with a no-op
                        // completion.
                        InterstitialPreloadBackFill.startLoadBackFill { }
                    }
                }
            }
        }
    }
}

/**
 * Holds the same entries as supportedDocumentMimeTypes but is a separate ArrayList, so a change to
 * one does not affect the other.
 */
val SUPPORTED_DOC_MIME_TYPES = arrayListOf(
    "application/pdf",
    "application/msword",
    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
    "application/vnd.ms-excel",
    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
    "text/plain",
    "application/vnd.ms-powerpoint",
    "application/vnd.openxmlformats-officedocument.presentationml.presentation"
)

var adIntervalMs: Long = 0L

var adTimeoutMs: Long = 0L

var splashDelayMs: Long = 0L

var retryDelayMs: Long = 0L

var fullScreenDelayMs: Long = 0L

var sessionTimeoutMs: Long = 0L

var prefetchWindowMs: Long = 0L

/**
 * JvmName gives this extension its own JVM method name. Without it, it would have the same static
 * signature as toBitmap(Drawable) declared above.
 */
@JvmName("drawableToBitmap")
fun Drawable.toBitmap(): Bitmap {

    if (this is BitmapDrawable && bitmap != null) {
        return bitmap
    }

    // Drawables without an intrinsic size are drawn onto a 600x1 bitmap
    val bitmap = if (intrinsicWidth > 0 && intrinsicHeight > 0) {
        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    } else {
        Bitmap.createBitmap(600, 1, Bitmap.Config.ARGB_8888)
    }
    // Produces the same result as toBitmap(drawable), including the change to the drawable's
    // bounds.
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

/**
 * Runs the callback synchronously on the caller's thread and lets any exception propagate.
 */
fun invokeCallback(callback: () -> Unit) {
    callback.invoke()
}

/**
 * isAndroidROrLater uses the same API 30 threshold as isScopedStorageSupported, so this returns
 * the same path as getBusinessStatusesDir.
 */
fun getWhatsAppBusinessStatusesDir(): String {
    val legacyPath = Environment.getExternalStorageDirectory().absolutePath + "/WhatsApp Business/Media/.Statuses"
    val newPath = Environment.getExternalStorageDirectory().absolutePath + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"

    return if (isAndroidROrLater()) newPath else legacyPath
}

fun isNetworkAvailable(context: Context?): Boolean {
    // Without a context the network is treated as available
    if (context == null) return true
    // For every input this gives the same result as isNetworkConnected.
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}

fun isFeatureEnabled(): Boolean {
    return true
}

fun isMainThread(): Boolean {
    return Looper.myLooper() == Looper.getMainLooper()
}

/**
 * True on API 26 (O) and later.
 */
fun isAndroidOreoOrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

fun isAndroidROrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}
