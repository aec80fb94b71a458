package adpreload

import adsdk.PreloadListener
import android.os.Handler
import android.os.Looper
import api.request.PreloadConfiguration
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

/**
 * Preloading of interstitials. No ad source is reachable from this build, so nothing is ever
 * preloaded: each start reports "no fill" on the main looper.
 */
object CalculatorBinding {
    private val started = mutableSetOf<String>()

    @JvmStatic
    fun preloadWithListener(preloadId: String, configuration: PreloadConfiguration, listener: PreloadListener?): Boolean {
        synchronized(started) { started.add(preloadId) }
        if (listener != null) {
            Handler(Looper.getMainLooper()).post { listener.onAdFailedToPreload(preloadId, LoadAdError.noFill()) }
        }
        return true
    }

    @JvmStatic
    fun preloadAd(preloadId: String): Boolean {
        synchronized(started) { started.add(preloadId) }
        return true
    }

    @JvmStatic
    fun isAdAvailable(preloadId: String): Boolean = false

    @JvmStatic
    fun pollAd(preloadId: String): InterstitialAd? = null

    @JvmStatic
    fun destroy(preloadId: String) {
        synchronized(started) { started.remove(preloadId) }
    }
}
