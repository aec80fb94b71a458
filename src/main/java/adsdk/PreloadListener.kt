/*
 * Preload events with empty defaults, so an implementer overrides only what it needs.
 * CalculatorBinding reports failures through onAdFailedToPreload.
 */
package adsdk

import api.request.AdResponse
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

interface PreloadListener {
    fun onAdPreloaded(preloadId: String, responseInfo: AdResponse) {}

    fun onAdFailedToPreload(preloadId: String, adError: LoadAdError) {}

    fun onAdsExhausted(preloadId: String) {}
}
