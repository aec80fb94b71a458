/*
 * Sends three ad lifecycle events through EventTracker for one ad placement, each tagged with the
 * constructor's type, unit id, category and screen. logRequest stores the start time that
 * logLoadSuccess and logLoadFailed later subtract, so it must run first for their latency to cover
 * the request.
 */
package com.example.resources

import android.content.Context
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

class AdEventLogger(
    val context: Context,
    val screenType: String,
    val adType: String,
    val adCategory: String,
    val adUnitId: String
) {

    /**
     * Set only by logRequest and 0 until then, so a latency computed before it is the current
     * epoch millis divided by 1000.
     */
    var requestStartMillis: Long = 0

     /**
      * A null name or null params become an empty string or empty map before they reach
      * EventTracker.
      */
     fun sendEvent(name: String?, params: Map<String, String>?) {
         EventTracker.getInstance(context).logEvent(name.orEmpty(), params.orEmpty())
    }

     fun logLoadFailed(errorCode: LoadAdError) {
        // Integer division of the elapsed millis by 1000; for example, 2500 ms elapsed gives 2.
        val latency = (System.currentTimeMillis() - requestStartMillis) / 1000
        sendEvent(
            "ad_load_failed", mapOf(
                "ad_type" to adType,
                "ad_unit_id" to adUnitId,
                "ad_category" to adCategory,
                "failed_reason" to errorCode.code.name,
                "latency_ms" to "$latency",
                "screen_name" to screenType
            )
        )
    }

     fun logLoadSuccess() {
        val latency = (System.currentTimeMillis() - requestStartMillis) / 1000
        sendEvent(
            "ad_load_success", mapOf(
                "ad_type" to adType,
                "ad_unit_id" to adUnitId,
                "ad_category" to adCategory,
                "latency_ms" to "$latency",
                "screen_name" to screenType
            )
        )
    }

     fun logRequest() {
        requestStartMillis = System.currentTimeMillis()
        sendEvent(
            "ad_request", mapOf(
                "ad_type" to adType,
                "ad_unit_id" to adUnitId,
                "ad_category" to adCategory,
                "screen_name" to screenType
            )
        )
    }
}
