/*
 * Starts the Google Mobile Ads SDK and loads banner, medium-rectangle, collapsible, interstitial
 * and native ads. The adaptive and collapsible banner loaders pick a size on a background
 * dispatcher. They then build a hidden AdView on the main thread, return it at once, and start the
 * request. A load listener later shows or hides that view and passes the BannerAd, or null, to the
 * caller's callback. All view changes made from SDK callbacks go through runOnActivityUiThread,
 * which drops the action unless the context is a live ComponentActivity. Paid events from every
 * loaded ad are forwarded to setAdTracking, and a per-screen-type banner height table is read from
 * Firebase Remote Config and cached in two file-level fields.
 */
package com.next.gen.sdk

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.AdUnitDefaults
import app.ads.AsInterstitialAd
import app.ads.BannerSizeHelper
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import ads.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRefreshCallback
import ads.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Converts the dp height to pixels with the display density and uses it as the view's minimum
 * height. For example, 50 dp at density 2.75 gives 137 px. Any failure, including the colour
 * lookup, is swallowed so that showing the banner still goes ahead.
 */
private fun AdView.setupBannerView(adSize: AdSize) {
    try {
        val adHeightPx = (adSize.height * resources.displayMetrics.density).toInt()
        if (adHeightPx > 0) {
            minimumHeight = adHeightPx
        }
        setBackgroundColor(resources.getColor(R.color.colorResId, context.theme))
    } catch (_: Throwable) {
    }
}

/**
 * Integer division is truncated, so 1080 px at density 2.625 gives 411 dp.
 */
private fun Context.getScreenWidthDp(): Int {
    val metrics = resources.displayMetrics
    return (metrics.widthPixels / metrics.density).toInt()
}

/**
 * Asks for an anchored adaptive size across the full screen width in the current orientation, and
 * falls back to the fixed BANNER size if the SDK throws.
 */
fun getInlineAdaptiveSize(activity: Context): AdSize {
    return try {
        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.applicationContext, activity.getScreenWidthDp())
    } catch (_: Exception) {
        AdSize.BANNER
    }
}

/**
 * Marked volatile so a flag set on one Default-dispatcher thread is seen by the others. The map is
 * written before the flag, so a reader that sees true also sees the map.
 */
@Volatile
private var screenTypeSizesLoaded = false
/**
 * Stays null when parsing threw; callers then get an empty map.
 */
private var screenTypeSizes: Map<Int, Int>? = null

// Read once from remote config; later calls return the cached result.
private suspend fun loadScreenTypeSizes(): Map<Int, Int> {
    // The flag is set once the read finishes, so a failed or empty read is never retried. Every
    // later call gets an empty map for the rest of the process.
    if (screenTypeSizesLoaded) return screenTypeSizes ?: emptyMap()

    return try {
        // getString reads only the locally active config values and starts no fetch, so the result
        // depends on whatever was activated before the first banner load.
        val raw = FirebaseRemoteConfig.getInstance().getString(
            "large_100px_banner_screen_types"
        )
        screenTypeSizes = raw.parseScreenTypeSizes()
        screenTypeSizesLoaded = true
        screenTypeSizes ?: emptyMap()
    } catch (_: Throwable) {
        // The failure is cached as well, so later calls return an empty map without touching
        // remote config again.
        screenTypeSizes = null
        screenTypeSizesLoaded = true
        emptyMap()
    }
}

// Accepts a JSON object, a JSON array or a separated list of "screenType[:height]" entries;
// the height defaults to 100.
private fun String.parseScreenTypeSizes(): Map<Int, Int> {
    val value = trim()
    if (value.isEmpty()) return emptyMap()
    val result = mutableMapOf<Int, Int>()

    try {
        when {
            // In the object form, keys are screen codes and values are heights. For example,
            // {"3":"120","7":"x"} gives {3=120, 7=100}. Keys that are not integers are skipped.
            value.startsWith("{") -> {
                val json = JSONObject(value)
                json.keys().forEach { key ->
                    val screenCode = key.toIntOrNull()
                    val height = json.optString(key).toIntOrNull() ?: 100
                    if (screenCode != null) {
                        result[screenCode] = height
                    }
                }
            }

            // In the array form, each element is either "code" or "code:height". For example,
            // ["3:120","5"] gives {3=120, 5=100}. Numeric elements work too, because optString
            // turns them into text.
            value.startsWith("[") -> {
                val array = JSONArray(value)
                for (i in 0 until array.length()) {
                    val item = array.optString(i)
                    if (item.contains(":")) {
                        // Only the first two parts are used, so "3:120:9" gives 3=120 and "3:"
                        // falls back to 100.
                        val parts = item.split(":")
                        val screenCode = parts.getOrNull(0)?.trim()?.toIntOrNull()
                        val height = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 100
                        if (screenCode != null) {
                            result[screenCode] = height
                        }
                    } else {
                        val screenCode = item.trim().toIntOrNull()
                        if (screenCode != null) {
                            result[screenCode] = 100
                        }
                    }
                }
            }

            else -> {
                // In the plain form, entries may be separated by comma, semicolon or slash. For
                // example, "3:120; 5/7" gives {3=120, 5=100, 7=100}, and a repeated code keeps its
                // last height.
                value.split(",", ";", "/").forEach { item ->
                    val entry = item.trim()
                    if (entry.contains(":")) {
                        val parts = entry.split(":")
                        val screenCode = parts.getOrNull(0)?.trim()?.toIntOrNull()
                        val height = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 100
                        if (screenCode != null) {
                            result[screenCode] = height
                        }
                    } else {
                        val screenCode = entry.toIntOrNull()
                        if (screenCode != null) {
                            result[screenCode] = 100
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return result
}

// The second value is true when the screen type has a configured fixed height.
private suspend fun Context.getAdaptiveAdSize(screenType: Int): Pair<AdSize, Boolean> {
    // Runs on Default so the first call, which reads and parses the config, stays off the main
    // thread.
    return withContext(Dispatchers.Default) {
        val screenTypes = loadScreenTypeSizes()

        // A configured screen type gets the full screen width by the configured height, e.g.
        // 411x100. The true flag makes the loaders swap in the default banner unit id.
        if (screenTypes.containsKey(screenType)) {
            val height = screenTypes[screenType] ?: 100
            try {
                Pair(AdSize(getScreenWidthDp(), height), true)
            } catch (_: Exception) {
                // If building the custom size throws, the fixed BANNER size is used with a false
                // flag, so the caller's own unit id is kept.
                Pair(AdSize.BANNER, false)
            }
        } else {
            try {
                Pair(
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(applicationContext, getScreenWidthDp()),
                    false
                )
            } catch (_: Exception) {
                Pair(AdSize.BANNER, false)
            }
        }
    }
}

fun getAnchoredAdaptiveSize(activity: Context): AdSize {
    return try {
        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.applicationContext, activity.getScreenWidthDp())
    } catch (_: Exception) {
        AdSize.BANNER
    }
}

/**
 * The completion listener launches a new coroutine in the same Default scope. The callback
 * therefore runs with that scope as its receiver rather than directly on the SDK's listener
 * thread.
 */
fun initAdMob(
    context: Context,
    callback: CoroutineScope.() -> Unit
) {
    val scope = CoroutineScope(Dispatchers.Default)
    scope.launch {
        MobileAds.initialize(
            context,
            InitializationConfig.Builder("ca-app-pub-0000000000000000~0000000000").build()
        ) {
            scope.launch {
                callback.invoke(scope)
            }
        }
    }
}


/**
 * callbackStartInt is awaited before initialization starts. callbackImmediate runs in the same
 * coroutine right after initialize returns, without waiting for the listener. callback runs later
 * in its own coroutine once the listener fires.
 */
fun initAdMob(
    context: Context,
    callback: CoroutineScope.() -> Unit,
    callbackImmediate: CoroutineScope.() -> Unit,
    callbackStartInt: suspend () -> Unit
) {
    val scope = CoroutineScope(Dispatchers.Default)
    scope.launch {
        callbackStartInt.invoke()
        MobileAds.initialize(
            context,
            InitializationConfig.Builder("ca-app-pub-0000000000000000~0000000000").build()
        ) {
            scope.launch {
                callback.invoke(scope)
            }
        }
        callbackImmediate.invoke(scope)
    }
}


/**
 * The returned view is hidden and its load is still pending. The caller can attach it right away,
 * and callback later receives the ad, or null on failure. Must be called from a coroutine, because
 * size selection suspends before the view is built on Main.
 */
suspend fun Context.loadAdBannerAd(
    adUnitId: String,
    screenType: Int,
    callback: (BannerAd?) -> Unit
): AdView {
    val (adSize, isReplaced) = getAdaptiveAdSize(screenType)
    // For a configured screen type, the request goes to AdUnitDefaults.defaultBannerId() instead
    // of adUnitId. That same id is handed to the listener, so paid events carry the id that was
    // actually requested.
    val actualAdId = if (isReplaced) AdUnitDefaults.defaultBannerId() else adUnitId

    Log.d("adsflow", "loadAdBannerAd: $isReplaced")
    return withContext(Dispatchers.Main) {
        val bannerView = AdView(this@loadAdBannerAd)
        // Kept GONE until a load succeeds, so a pending or failed banner takes no space.
        bannerView.visibility = View.GONE
        // Passes the expected banner height in pixels; for example, 100 dp at density 3 gives 300.
        val sizeHelper = BannerSizeHelper(
            bannerView,
            (adSize.height * bannerView.resources.displayMetrics.density).toInt()
        )

        try {
            bannerView.loadAd(
                BannerAdRequest.BannerAdRequestBuilder(actualAdId, adSize).build(),
                AdBannerLoadListener(
                    context = this@loadAdBannerAd,
                    adUnitId = actualAdId,
                    sizeHelper = sizeHelper,
                    bannerView = bannerView,
                    adSize = adSize,
                    callback = callback
                )
            )
        } catch (exception: Throwable) {
            // A request that throws before it starts is handled like a failed load: the view is
            // hidden and null is reported. If the context is not a ComponentActivity, the callback
            // is never invoked.
            Log.e("adsflow", "Banner request could not be started", exception)
            runOnActivityUiThread {
                hideBannerView(
                    sizeHelper = sizeHelper,
                    bannerView = bannerView,
                    callback = callback
                )
            }
        }
        bannerView
    }
}

/**
 * Holds the view and callback for one banner request. Both outcomes switch to the activity UI
 * thread before touching the view, and a finished or destroyed activity receives no callback at
 * all.
 */
private class AdBannerLoadListener(
    private val context: Context,
    private val adUnitId: String,
    private val sizeHelper: BannerSizeHelper,
    private val bannerView: AdView,
    private val adSize: AdSize,
    private val callback: (BannerAd?) -> Unit,
) : AdLoadCallback<BannerAd> {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        context.runOnActivityUiThread {
            hideBannerView(sizeHelper = sizeHelper, bannerView = bannerView, callback = callback)
        }
    }

    override fun onAdLoaded(ad: BannerAd) {
        Log.d("adsflow", "onAdLoaded:banner  ")
        // The paid and refresh listeners are attached before the view is shown, so revenue events
        // from this ad are tracked.
        ad.adEventCallback = AdBannerPaidListener(adUnitId = adUnitId, ad = ad)
        ad.bannerAdRefreshCallback = AdBannerRefreshListener()
        context.runOnActivityUiThread {
            showBannerView(
                sizeHelper = sizeHelper,
                bannerView = bannerView,
                adSize = adSize,
                callback = callback,
                ad = ad
            )
        }
    }

    /**
     * The companion versions are what this class calls. The hide path also collapses the banner's
     * parent container.
     */
    private companion object {
        private fun hideBannerView(
            sizeHelper: BannerSizeHelper,
            bannerView: AdView,
            callback: (BannerAd?) -> Unit,
        ) {
            Log.d("adsflow", "fail onAdLoaded:banner  ")
            sizeHelper.reset()
            bannerView.visibility = View.GONE
            (bannerView.parent as? View)?.visibility = View.GONE
            callback(null)
        }

        private fun showBannerView(
            sizeHelper: BannerSizeHelper,
            bannerView: AdView,
            adSize: AdSize,
            callback: (BannerAd?) -> Unit,
            ad: BannerAd,
        ) {
            sizeHelper.show()
            // The minimum height and background are applied before the view becomes visible.
            bannerView.setupBannerView(adSize)
            bannerView.visibility = View.VISIBLE
            callback(ad)
        }
    }
}

private class AdBannerPaidListener(
    private val adUnitId: String, private val ad: BannerAd
) : BannerAdEventCallback {
    /**
     * Reports revenue with the unit id that was requested and the ad's response info. The last
     * argument is 0 for banners and 1 for native ads.
     */
    override fun onAdPaid(value: AdValue) {
        super.onAdPaid(value)
        setAdTracking(
            value, adUnitId, ad.responseInfo, 0
        )
    }
}

/**
 * Implements no methods, so every refresh event uses the interface's default bodies.
 */
private class AdBannerRefreshListener : BannerAdRefreshCallback

/**
 * Used when a request fails to start. Like the banner listener's version, it also hides the parent
 * view.
 */
private fun Context.hideBannerView(
    sizeHelper: BannerSizeHelper,
    bannerView: AdView,
    callback: (BannerAd?) -> Unit,
) {
    sizeHelper.reset()
    bannerView.visibility = View.GONE
    (bannerView.parent as? View)?.visibility = View.GONE
    callback(null)
}

/**
 * Not suspending and builds a View directly, so it has to be called on the main thread. Always
 * uses the fixed MEDIUM_RECTANGLE size and the caller's unit id, with no remote-config lookup.
 */
fun Context.loadRectangleBannerAd(
    adUnitID: String,
    callback: (BannerAd?) -> Unit,
): AdView {
    val adSize = AdSize.MEDIUM_RECTANGLE
    val bannerView = AdView(this@loadRectangleBannerAd)
    bannerView.visibility = View.GONE
    val sizeHelper = BannerSizeHelper(
        bannerView, (adSize.height * bannerView.resources.displayMetrics.density).toInt()
    )

    try {
        bannerView.loadAd(
            BannerAdRequest.BannerAdRequestBuilder(adUnitID, adSize).build(),
            object : AdLoadCallback<BannerAd> {
                // This is a file-level call, because this anonymous callback defines no hide
                // method of its own; the parent view is hidden as well.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    this@loadRectangleBannerAd.runOnActivityUiThread {
                        hideBannerView(
                            sizeHelper = sizeHelper, bannerView = bannerView, callback = callback
                        )
                    }
                }

                // Attaches the rectangle-specific paid and refresh listeners, then shows the view
                // on the activity UI thread.
                fun handleRectBannerLoaded(ad: BannerAd) {
                    Log.d("adsflow", "onAdLoaded:banner rect ")
                    ad.adEventCallback = RectBannerPaidListener(adUnitId = adUnitID, ad = ad)
                    ad.bannerAdRefreshCallback = RectBannerRefreshListener()
                    this@loadRectangleBannerAd.runOnActivityUiThread {
                        show(
                            sizeHelper = sizeHelper, bannerView = bannerView, callback = callback,
                            ad = ad, adSize = adSize
                        )
                    }
                }

                override fun onAdLoaded(ad: BannerAd) {
                    handleRectBannerLoaded(ad)
                }

                private fun show(
                    sizeHelper: BannerSizeHelper,
                    bannerView: AdView,
                    adSize: AdSize,
                    callback: (BannerAd?) -> Unit,
                    ad: BannerAd,
                ) {
                    Log.d("adsflow", "fail onAdLoaded:banner rect ")
                    sizeHelper.show()
                    bannerView.setupBannerView(adSize)
                    bannerView.visibility = View.VISIBLE
                    callback(ad)
                }
            })
    } catch (exception: Throwable) {
        Log.e("adsflow", "Rectangle banner request could not be started", exception)
        this@loadRectangleBannerAd.runOnActivityUiThread {
            hideBannerView(
                sizeHelper = sizeHelper, bannerView = bannerView, callback = callback
            )
        }
    }
    return bannerView
}

private class RectBannerPaidListener(
    private val adUnitId: String, private val ad: BannerAd
) : BannerAdEventCallback {
    override fun onAdPaid(value: AdValue) {
        super.onAdPaid(value)
        setAdTracking(
            value, adUnitId, ad.responseInfo, 0
        )
    }
}

private class RectBannerRefreshListener : BannerAdRefreshCallback

/**
 * Same flow as loadAdBannerAd, except that the collapsible value is sent to the SDK as a
 * "collapsible" request extra.
 */
suspend fun Context.loadCollapsibleBannerAd(
    adUnitId: String,
    screenType: Int,
    collapsible: String,
    callback: (BannerAd?) -> Unit,
): AdView {
    val (adSize, isReplaced) = getAdaptiveAdSize(screenType)
    val actualAdId = if (isReplaced) AdUnitDefaults.defaultBannerId() else adUnitId

    val extras = Bundle()
    extras.putString("collapsible", collapsible)

    return withContext(Dispatchers.Main) {
        val bannerView = AdView(this@loadCollapsibleBannerAd)
        bannerView.visibility = View.GONE
        val sizeHelper = BannerSizeHelper(
            bannerView,
            (adSize.height * bannerView.resources.displayMetrics.density).toInt()
        )

        try {
            bannerView.loadAd(
                BannerAdRequest.BannerAdRequestBuilder(actualAdId, adSize)
                    .setExtras(extras)
                    .build(),
                CollapsibleBannerLoadListener(
                    context = this@loadCollapsibleBannerAd,
                    adUnitId = actualAdId,
                    sizeHelper = sizeHelper,
                    bannerView = bannerView,
                    adSize = adSize,
                    callback = callback
                )
            )
        } catch (exception: Throwable) {
            Log.e("adsflow", "Collapsible banner request could not be started", exception)
            runOnActivityUiThread {
                hideBannerView(
                    sizeHelper = sizeHelper,
                    bannerView = bannerView,
                    callback = callback
                )
            }
        }
        bannerView
    }
}

/**
 * Differs from AdBannerLoadListener only in its hide path, which leaves the parent container
 * visible. A request that fails to start still uses the file-level hide, which does hide the
 * parent.
 */
private class CollapsibleBannerLoadListener(
    private val context: Context,
    private val adUnitId: String,
    private val sizeHelper: BannerSizeHelper,
    private val bannerView: AdView,
    private val adSize: AdSize,
    private val callback: (BannerAd?) -> Unit,
) : AdLoadCallback<BannerAd> {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        context.runOnActivityUiThread {
            hideBannerView(sizeHelper = sizeHelper, bannerView = bannerView, callback = callback)
        }
    }

    override fun onAdLoaded(ad: BannerAd) {
        ad.adEventCallback = CollapsibleBannerPaidListener(adUnitId = adUnitId, ad = ad)
        ad.bannerAdRefreshCallback = CollapsibleBannerRefreshListener()
        context.runOnActivityUiThread {
            showBannerView(
                sizeHelper = sizeHelper,
                bannerView = bannerView,
                adSize = adSize,
                callback = callback,
                ad = ad
            )
        }
    }

    private companion object {
        private fun hideBannerView(
            sizeHelper: BannerSizeHelper,
            bannerView: AdView,
            callback: (BannerAd?) -> Unit,
        ) {
            sizeHelper.reset()
            bannerView.visibility = View.GONE
            callback(null)
        }

        private fun showBannerView(
            sizeHelper: BannerSizeHelper,
            bannerView: AdView,
            adSize: AdSize,
            callback: (BannerAd?) -> Unit,
            ad: BannerAd,
        ) {
            sizeHelper.show()
            bannerView.setupBannerView(adSize)
            bannerView.visibility = View.VISIBLE
            callback(ad)
        }
    }
}

private class CollapsibleBannerPaidListener(
    private val adUnitId: String, private val ad: BannerAd
) : BannerAdEventCallback {
    override fun onAdPaid(value: AdValue) {
        super.onAdPaid(value)
        setAdTracking(
            value, adUnitId, ad.responseInfo, 0
        )
    }
}

private class CollapsibleBannerRefreshListener : BannerAdRefreshCallback

/**
 * Always answers through callback, when one is given: on success with AsInterstitialAd(ad, true),
 * and on a load failure or a synchronous exception with AsInterstitialAd(null, false). The paid
 * listener is set only after the callback returns.
 */
fun loadInterstitialAd(
    adId: String, callback: ((AsInterstitialAd) -> Unit)?
) {
    try {
        Log.d("common_ad", "inters requested: ")
        InterstitialAd.load(
            AdRequest.Builder(adId).build(),
            object : AdLoadCallback<InterstitialAd> {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("common_ad", "inters onAdFailedToLoad: ")
                    callback?.invoke(AsInterstitialAd(null, false))
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d("common_ad", "inters onAdLoaded: ")
                    callback?.invoke(AsInterstitialAd(ad, true))
                    ad.adEventCallback = InterstitialPaidListener(adId, ad)
                }
            })
    } catch (e: Throwable) {
        callback?.invoke(AsInterstitialAd(null, false))
    }
}

/**
 * Accepts a callback that also takes null. It can be passed straight through because function
 * parameters are contravariant.
 */
fun fetchInterstitialAd(
    adId: String, callback: ((AsInterstitialAd?) -> Unit)?
) = loadInterstitialAd(adId, callback)

/**
 * Requests only the NATIVE format. If building or starting the request throws, the exception is
 * swallowed and neither callback runs.
 */
fun loadNativeAd(
    adUnitID: String,
    onNativeAdLoaded: (NativeAd) -> Unit,
    onAdFailedToLoad: (LoadAdError) -> Unit,
) {
    try {
        val loader = NativeAdRequest.Builder(adUnitID, listOf(NativeAd.NativeAdType.NATIVE)).build()
        NativeAdLoader.load(
            loader,
            object : NativeAdLoaderCallback {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    super.onNativeAdLoaded(nativeAd)
                    onNativeAdLoaded(nativeAd)
                    nativeAd.adEventCallback = NativeAdPaidListener(adUnitID, nativeAd)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    onAdFailedToLoad(adError)
                }

            },
        )
    } catch (e: Throwable) {
    }
}

/**
 * Uses tracking flag 1, which separates native revenue from banner revenue.
 */
private class NativeAdPaidListener(
    private val adUnitId: String, private val ad: NativeAd
) : NativeAdEventCallback {
    override fun onAdPaid(value: AdValue) {
        super.onAdPaid(value)
        setAdTracking(
            value, adUnitId, ad.responseInfo, 1
        )
    }
}

/**
 * The JvmName annotations give each wrapper its own JVM name. Otherwise each wrapper would compile
 * to the same static signature as the Context extension it calls. Here the adSize argument is
 * forwarded as the screen type.
 */
@JvmName("loadAdBannerAdFor")
suspend fun loadAdBannerAd(
    activity: Context,
    adUnitId: String,
    adSize: Int,
    onResult: (BannerAd?) -> Unit
): AdView = activity.loadAdBannerAd(adUnitId, adSize, onResult)

@JvmName("loadCollapsibleBannerAdFor")
suspend fun loadCollapsibleBannerAd(
    activity: Context,
    adUnitId: String,
    screenType: Int,
    collapsible: String,
    callback: (BannerAd?) -> Unit,
): AdView = activity.loadCollapsibleBannerAd(adUnitId, screenType, collapsible, callback)

@JvmName("loadRectangleBannerAdFor")
fun loadRectangleBannerAd(
    context: Context,
    adUnitId: String,
    onAdLoaded: (BannerAd?) -> Unit,
): AdView = context.loadRectangleBannerAd(adUnitId, onAdLoaded)

/**
 * A null context does nothing.
 */
@JvmName("runOnActivityUiThreadOf")
fun runOnActivityUiThread(context: Context?, action: () -> Unit) {
    context?.runOnActivityUiThread(action)
}

/**
 * Any context that is not a ComponentActivity, such as an application context, drops the action
 * silently.
 */
fun Context.runOnActivityUiThread(action: () -> Unit) {
    (this as? ComponentActivity)?.runOnUiThreadSafe(action)
}

/**
 * The check is made twice. With Main.immediate, a call from the main thread runs at once, but a
 * call from another thread is queued. The activity may finish before the queued action runs, and
 * lifecycleScope is cancelled on destroy.
 */
fun ComponentActivity.runOnUiThreadSafe(action: () -> Unit) {
    if (isFinishing || isDestroyed) {
        return
    }

    lifecycleScope.launch(Dispatchers.Main.immediate) {
        if (!isFinishing && !isDestroyed) {
            action()
        }
    }
}
