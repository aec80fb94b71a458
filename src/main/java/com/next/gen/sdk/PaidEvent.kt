/*
 * Records paid ad impressions and the revenue they bring. setAdTracking turns a format index into
 * a name and, on the main dispatcher, passes the values through trackAdValue to trackAdRevenue.
 * That function converts micro-units to currency units and labels the serving source as bidding or
 * waterfall. For a positive value it adds to the shared DEFAULT_AD_DATA accumulator, logs an
 * impression, counts interstitials and logs total revenue; a non-positive value with a loaded
 * source name is reported as an exception instead. Interstitial counts and revenue persist in
 * shared preferences under a lock, and logPaidAdImpression builds its own Firebase event if
 * AdEventLogger throws.
 */
package com.next.gen.sdk

import app.ads.AdEventLogger
import app.ads.AdRevenue
import api.request.AdResponse
import android.content.Context
import android.os.Bundle
import appcontext.AppContextHolder
import appcontext.app
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import java.util.Locale

// ==================== Main control ====================
private val DEFAULT_AD_DATA = AdRevenue(currency = "")

/**
 * Only renames the parameters to match trackAdRevenue, so both functions apply the same null
 * checks and rules.
 */
fun trackAdValue(adValue: AdValue?, adUnitId: String?, adResponse: AdResponse?, adFormat: String?) {
    // Delegate to base function
    trackAdRevenue(
        adRevenueResponse = adValue,
        adUnit = adUnitId,
        adResponse = adResponse,
        adFormat = adFormat
    )
}

/**
 * Returns the same instance on every call, so callers see the revenue that trackAdRevenue has
 * added through addRevenue.
 */
fun getDefaultAdData(): AdRevenue {
    return DEFAULT_AD_DATA
}

/**
 * Example: 3 gives "Interstitial", the exact string recordInterstitialImpression compares against;
 * any index outside 0..4 gives "Unknown".
 */
fun getAdFormatName(adFormatIndex: Int) = when (adFormatIndex) {
    0 -> "Banner"
    1 -> "Native"
    2 -> "App Open"
    3 -> "Interstitial"
    4 -> "Rewarded"
    else -> "Unknown"
}

fun setAdTracking(adValue: AdValue?, adUnitId: String?, adResponse: AdResponse?, adFormatIndex: Int) {
    // Each call creates a new scope that no lifecycle owns, and the tracking work runs on the main
    // thread.
    CoroutineScope(Dispatchers.Main).launch {
        val adFormatName: String = getAdFormatName(adFormatIndex = adFormatIndex)
        trackAdValue(adValue, adUnitId, adResponse, adFormatName)
    }
}

// ==================== Main logic ====================
fun trackAdRevenue(
    adRevenueResponse: AdValue?,
    adUnit: String?,
    adResponse: AdResponse?,
    adFormat: String?
) {
    // If any of the three inputs is null, the function returns without logging anything.
    if (adRevenueResponse != null && adUnit != null && adResponse != null) {
        try {
            val adValue = adRevenueResponse.valueMicros
            // Converts micro-units to currency units, for example 1500 micros gives 0.0015.
            val adValue1 = adValue / 1000000.0

            // Bidding unless a loaded source reports itself as waterfall
            var isBidding = true
            var adNetwork = ""
            // Sources that report an error are ignored. adNetwork ends as the last error-free
            // source name, unless a waterfall source appears first and stops the loop; an empty
            // list leaves bidding true and adNetwork as "".
            for (sourceResponse in adResponse.adSourceResponses) {
                if (sourceResponse.adError == null) {
                    adNetwork = sourceResponse.adSourceInstanceName
                    // A case-insensitive substring test, lowercased with the default locale.
                    if (sourceResponse.adSourceInstanceName.lowercase(Locale.getDefault()).contains("waterfall")) {
                        isBidding = false
                        break
                    }
                }
            }

            val adEcpmType = if (isBidding) "bidding" else "waterfall"

            // Holds the loaded source's name, which is later passed as the adPlatform argument of
            // logPaidAdImpression.
            val adPrecisionType = adResponse.loadedAdSourceResponseInfo?.adSourceName

            // A zero or negative value is reported only when a loaded source name exists;
            // otherwise it is silently dropped.
            if (adRevenueResponse.valueMicros <= 0 && adPrecisionType != null) {
                val exception = Exception("Ad Value is 0, isBidding =  $isBidding, adNetwork = $adNetwork, $adPrecisionType")
                AppLogger.getInstance().recordException(exception)
            }

            if (adRevenueResponse.valueMicros > 0) {

                val context = AppContextHolder.app.applicationContext
                // The accumulator is updated first, then the impression, the interstitial count
                // and the total revenue are logged, in that order.
                DEFAULT_AD_DATA.addRevenue(context, adValue1, adRevenueResponse.currencyCode)
                logPaidAdImpression(adValue1, adRevenueResponse.currencyCode, adRevenueResponse.precisionType.name, adUnit, adFormat, adEcpmType, adPrecisionType)
                recordInterstitialImpression(adFormat, adValue1, adRevenueResponse.currencyCode)
                AdEventLogger.logTotalRevenue(context, adValue1, adRevenueResponse.currencyCode)
            }

        } catch (e: Exception) {
            // An exception at any step is logged here, and the steps after it are skipped.
            AppLogger.getInstance().log("ad tracking failed $e")
        }
    }
}

// ==================== Firebase event logging ====================
private val interstitialImpressionLock = Any()

/**
 * Keys are cumulative interstitial counts, and only these exact counts trigger an event.
 */
private val AD_THRESHOLD_LABELS = mapOf(
    5 to "5_int",
    10 to "10_int",
    15 to "15_int",
    20 to "20_int"
)

private fun recordInterstitialImpression(
    adFormat: String?,
    adValue: Double,
    currencyCode: String?
) {
    // runCatching swallows failures; because it is inline, the returns on the non-interstitial
    // check and the threshold lookup exit the whole function.
    runCatching {
        if (adFormat != "Interstitial") return
        val context = AppContextHolder.app.applicationContext
        val preferences = context.getSharedPreferences("interstitial_impression_prefs", Context.MODE_PRIVATE)

        // The lock makes the read-increment-write sequence atomic within this process; apply
        // updates the in-memory values at once, so the next read sees the new totals.
        val (adCount, totalRevenue, storedCurrency) = synchronized(interstitialImpressionLock) {
            val updatedCount = preferences.getInt("interstitial_impression_count", 0) + 1
            // Revenue is stored as the raw long bits of a double because SharedPreferences cannot
            // store doubles; the default is the bits of 0.0.
            val updatedRevenue = java.lang.Double.longBitsToDouble(
                preferences.getLong("interstitial_impression_revenue", java.lang.Double.doubleToRawLongBits(0.0))
            ) + adValue
            // A null or blank currency falls back to the last stored currency, and then to "".
            val resolvedCurrency = currencyCode?.takeIf { it.isNotBlank() }
                ?: preferences.getString("interstitial_impression_currency", null)
                ?: ""

            preferences.edit()
                .putInt("interstitial_impression_count", updatedCount)
                .putLong("interstitial_impression_revenue", java.lang.Double.doubleToRawLongBits(updatedRevenue))
                .putString("interstitial_impression_currency", resolvedCurrency)
                .apply()

            Triple(updatedCount, updatedRevenue, resolvedCurrency)
        }

        // Example: the 5th interstitial logs "5_int" with the revenue from all five; counts 6 to
        // 9, or above 20, log nothing.
        val eventKey = AD_THRESHOLD_LABELS[adCount] ?: return

        AdEventLogger.logValueEvent(
            context = context,
            eventName = eventKey,
            value = totalRevenue,
            params = mapOf(
                "currency" to storedCurrency,
                "value" to totalRevenue.toString()
            )
        )
    }
}

fun logPaidAdImpression(adValue: Double, currencyCode: String?, adPrecisionType: String?, adUnit: String?, adFormat: String?, adEcpmType: String?, adPlatform: String?) {
    val context = AppContextHolder.app.applicationContext
    runCatching {
        AdEventLogger.logAdImpression(
            context = context,
            value = adValue,
            currency = currencyCode,
            precision = adPrecisionType,
            adUnit = adUnit,
            adFormat = adFormat,
            mediationType = adEcpmType,
            adSource = adPlatform,
            enabled = true
        )
    }.onFailure {
        // The fallback bundle uses Firebase's standard VALUE and CURRENCY keys, and null strings
        // become empty.
        val fallbackParams = Bundle().apply {
            putDouble(FirebaseAnalytics.Param.VALUE, adValue)
            putString(FirebaseAnalytics.Param.CURRENCY, currencyCode.orEmpty())
            putString("precision", adPrecisionType.orEmpty())
            putString("ad_unit", adUnit.orEmpty())
            putString("ad_format", adFormat.orEmpty())
            putString("mediation_type", adEcpmType.orEmpty())
            putString("ad_source", adPlatform.orEmpty())
        }
        // The counters run in their own runCatching, so if they fail the event is still logged
        // with the base parameters.
        runCatching {
            val adImpressionPrefs = context.getSharedPreferences("asd_fm_ad_impression_prefs", Context.MODE_PRIVATE)
            val currentTotal = adImpressionPrefs.getInt("total_ad_count", 0)
            val newTotal = currentTotal + 1
            adImpressionPrefs.edit().putInt("total_ad_count", newTotal).apply()
            // 按格式单独计数
            val formatName = adFormat?.lowercase(Locale.ROOT)?.replace(" ", "_") ?: "unknown"
            val formatKey = "ad_count_$formatName"
            val currentFormatCount = adImpressionPrefs.getInt(formatKey, 0)
            val newFormatCount = currentFormatCount + 1
            adImpressionPrefs.edit().putInt(formatKey, newFormatCount).apply()
            fallbackParams.putString("total_ad_count", newTotal.toString())
            fallbackParams.putString("format_ad_count", newFormatCount.toString())
            // The same per-format count is also written under a parameter named after the format.
            fallbackParams.putString("${formatName}_ad_count", newFormatCount.toString())  // 按格式细分参数
        }
        runCatching {
            FirebaseAnalytics.getInstance(context).logEvent("paid_ad_impression", fallbackParams)
        }
    }
}
