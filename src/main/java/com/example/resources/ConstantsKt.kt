@file:JvmName("ConstantsKt")

package com.example.resources

import ads.AdEventCallback
import app.files.Analytics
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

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


 val FEEDBACK_EMAIL = "feedback@company.example"

var adIntervalMs: Long = 0L
var adTimeoutMs: Long = 0L
var splashDelayMs: Long = 0L
var retryDelayMs: Long = 0L
var fullScreenDelayMs: Long = 0L
var sessionTimeoutMs: Long = 0L
var prefetchWindowMs: Long = 0L


fun Drawable.toBitmap(): Bitmap {

    // The drawable's own bitmap is returned as is, so changes to the result also show in the
    // drawable.
    if (this is BitmapDrawable && bitmap != null) {
        return bitmap
    }

    // Drawables without an intrinsic size are drawn onto a 600x1 bitmap
    val bitmap = if (intrinsicWidth > 0 && intrinsicHeight > 0) {
        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    } else {
        Bitmap.createBitmap(600, 1, Bitmap.Config.ARGB_8888)
    }
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

fun invokeCallback(callback: () -> Unit) {
    callback.invoke()
}

fun runOffMainThread(callback: () -> Unit) {
    try {
        // On the main thread the callback moves to a new thread. Elsewhere it runs inline on the
        // caller's thread.
        if (isMainThread()) {
            Thread { invokeCallback(callback) }.start()
        } else {
            callback.invoke()
        }
    } catch (e: Error) {

    }

}

fun ensureBackgroundThreadDefault(callback: () -> Unit) {
    CoroutineScope(Dispatchers.Default).launch {
        callback()
    }
}

fun getWhatsAppBusinessStatusesDir(): String {
    val legacyPath = Environment.getExternalStorageDirectory().absolutePath + "/WhatsApp Business/Media/.Statuses"
    val newPath = Environment.getExternalStorageDirectory().absolutePath + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"

    // Android R and later use the app's folder under Android/media, and older versions use the
    // top-level folder.
    return if (isAndroidROrLater()) newPath else legacyPath
}

fun getWhatsAppStatusesDir(): String {
    val legacyPath = Environment.getExternalStorageDirectory().absolutePath + "/WhatsApp/Media/.Statuses"
    val newPath = Environment.getExternalStorageDirectory().absolutePath + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"

    return if (isAndroidROrLater()) newPath else legacyPath
}

fun isSupportedDevice(): Boolean {
    try {
        val model = Build.MODEL?.trim()?.lowercase(Locale.ROOT)
        // Returns false only for a non-empty model containing "motorola". A blank model, or an
        // exception while reading it, gives true.
        return !(!TextUtils.isEmpty(model) && model!!.contains("motorola"))
    } catch (e: Exception) {
    }

    return true
}

fun isNetworkAvailable(context: Context?): Boolean {
    // Without a context the network is treated as available
    if (context == null) return true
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

fun isAndroidOreoOrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

fun isAndroidROrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}


fun loadInterstitialAd(activity: Activity?, ad_id: String, callback: (() -> Unit)? = null) {

    if (com.example.resources.ads.RcAds.isAdFlowEnabled()) return

    if (InterstitialAdPreloadedSnippets.isLoading()) return

    CoroutineScope(Dispatchers.Main).launch {
        if (activity == null) return@launch
        // The remote config check runs on IO, then the rest continues on Main.
        val canLoad = withContext(Dispatchers.IO) {
            RemoteConfigUtils.isInterstitialAdEnabled(activity)
        }

        if (canLoad && isNetworkAvailable(activity)) {

            // Nothing loads while an ad is already cached.
            if (CachedAdHolder.getInstance().getCachedAd() == null) {
                com.next.gen.sdk.loadInterstitialAd(
                    ad_id
                ) { result ->
                    if (result != null && result.isSuccessful()) {
                        val interstitialAd = result.getAd()

                        // The cached ad is cleared once it is shown, gets an impression or is
                        // dismissed, so the next call loads a new one instead of reusing a spent
                        // ad.
                        interstitialAd?.setAdEventCallback(object : AdEventCallback {
                            override fun onAdDismissedFullScreenContent() {
                                CachedAdHolder.getInstance().setCachedAd(null)
                            }

                            override fun onAdImpression() {
                                CachedAdHolder.getInstance().setCachedAd(null)
                            }

                            override fun onAdShowedFullScreenContent() {
                                CachedAdHolder.getInstance().setCachedAd(null)
                            }

                        })

                        CachedAdHolder.getInstance().setCachedAd(result.getAd())
                        // The callback fires only on a successful load and only if the activity is
                        // still alive.
                        if (ThemeUtils.isActivityAlive(activity)){
                            activity.runOnUiThread {
                              callback?.invoke()
                            }
                        }
                        Analytics.logEvent(activity, "InterstitialAd", "status", "ad loaded")

                    } else {
                        Analytics.logEvent(activity, "InterstitialAd", "status", "ad failed")
                        // A failed load calls enableCanShowAd, and the callback is never invoked.
                        FullScreenNativeAdUtils.enableCanShowAd()
                    }
                }
            }
        }
    }
}
