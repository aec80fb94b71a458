/*
 * Sends analytics events to Firebase Analytics and, when a remote config switch allows it, to the
 * Meta app events logger. Each public entry point returns early if its enabled flag is false or
 * there is no application context. It then builds or copies the parameters on the caller's thread
 * and queues the sending on one daemon worker thread, so queued events go out one at a time in the
 * order they were submitted. Work on that thread is wrapped in runCatching layers, so provider
 * failures are dropped. Shared state is the cached Meta switch and two SharedPreferences files:
 * once-only event flags and impression counters.
 */
package app.ads

import config.RemoteConfig
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.next.gen.sdk.getDefaultAdData
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AdEventLogger {
    /**
     * SharedPreferences file holding one boolean flag per once-only event name, under keys of the
     * form "tracked_<name>".
     */
    private const val PREFS = "asd_fm_events"
    private const val DEBUG_TAG = "AsdFmEvents"
    /**
     * Separate preferences file for impression counters: one all-format total and one count per
     * normalized ad format.
     */
    private const val IMPRESSION_PREFS = "asd_fm_ad_impression_prefs"

    /**
     * Null until the first isMetaEnabled call. After that it is never re-read, so a remote config
     * change takes effect only in a new process.
     */
    private var metaEventsEnabled: Boolean? = null
    /**
     * With a single thread, events are sent strictly one after another. The thread is a daemon, so
     * it does not keep the process from exiting.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, DEBUG_TAG).apply { isDaemon = true }
    }

    /**
     * Queues an event that is sent only the first time its name is seen, going by the flag in
     * PREFS. Returns silently when disabled or when the context is null.
     */
    @JvmStatic
    fun logTrackedEvent(
        context: Context?,
        eventName: String,
        params: Map<String, String> = emptyMap(),
        enabled: Boolean = true
    ) {
        if (!enabled) return
        val userContext = context ?: return
        val appContext = userContext.applicationContext ?: return
        // Copies the map so that later changes the caller makes to a mutable map cannot alter what
        // the worker thread sends.
        val eventParams = params.toMap()
        executeAsync {
            trackEventOnce(appContext, eventName, eventParams)
        }
    }

    /** Logs the event the first time its name is seen on this install, and never again. */
    @JvmStatic
    fun logFirstTimeEvent(context: Context?, eventName: String, params: Map<String, String> = emptyMap()) =
        logTrackedEvent(context, eventName, params)

    /**
     * Runs only on the worker thread, so two queued calls with the same name cannot both pass the
     * check. The flag is set before sending, so if sending fails the event still counts as done
     * and is not retried.
     */
    private fun trackEventOnce(
        context: Context,
        eventName: String,
        params: Map<String, String>
    ) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val key = "tracked_$eventName"
        if (prefs.getBoolean(key, false)) return
        prefs.edit().putBoolean(key, true).apply()
        logToAllProviders(context, eventName, params)
    }

    /**
     * Builds the impression bundle on the caller's thread, updating the stored counters as it
     * goes, then queues the send. Null strings are stored as "".
     */
    @JvmStatic
    fun logAdImpression(
        context: Context?,
        value: Double,
        currency: String?,
        precision: String?,
        adUnit: String?,
        adFormat: String?,
        mediationType: String?,
        adSource: String?,
        enabled: Boolean
    ) {
        if (!enabled) return
        val userContext = context ?: return
        val appContext = userContext.applicationContext ?: return
        val params = Bundle().apply {
            putDouble("value", value)
            putString("currency", currency ?: "")
            putString("precision", precision ?: "")
            putString("ad_unit", adUnit ?: "")
            putString("ad_format", adFormat ?: "")
            putString("mediation_type", mediationType ?: "")
            putString("ad_source", adSource ?: "")
            // If the preferences work throws, the base fields above stay in the bundle and only
            // the count parameters are missing.
            runCatching {
                val prefs = appContext.getSharedPreferences(IMPRESSION_PREFS, Context.MODE_PRIVATE)
                // Count across all formats. For example, the third impression ever gives 3.
                val totalCount = prefs.getInt("total_ad_count", 0) + 1
                prefs.edit().putInt("total_ad_count", totalCount).apply()

                // For example, "Rewarded Interstitial" becomes "rewarded_interstitial" with the
                // key ad_count_rewarded_interstitial. A null format is counted under "unknown".
                val formatName = adFormat?.lowercase(Locale.ROOT)?.replace(" ", "_") ?: "unknown"
                val countKey = "ad_count_$formatName"
                val formatCount = prefs.getInt(countKey, 0) + 1
                prefs.edit().putInt(countKey, formatCount).apply()

                // Counts are sent as strings. The per-format count goes under the fixed key
                // format_ad_count and again under a format-named key such as banner_ad_count.
                putString("total_ad_count", totalCount.toString())
                putString("format_ad_count", formatCount.toString())
                putString("${formatName}_ad_count", formatCount.toString())
            }
        }
        executeAsync {
            logPaidAdImpression(appContext, params, userContext, value)
        }
    }

    /**
     * Firebase always gets paid_ad_impression. When Meta is enabled, Meta gets the same bundle
     * twice under two event names, with value as the summed amount, through a logger built from
     * the caller's original context.
     */
    private fun logPaidAdImpression(context: Context,
                                    params: Bundle, userContext: Context,
                                    value: Double){
        runCatching {
        logFirebaseEvent(context, "paid_ad_impression", params)
        if (isMetaEnabled()) {
            AppEventsLogger.newLogger(userContext).logEvent("paid_ad_impression", value, params)
            AppEventsLogger.newLogger(userContext).logEvent("AdImpression", value,params)
            logDebug("Meta event fired:: value=$value, params=$params")
        }
        }
    }

    /**
     * Normalizes the currency before building the bundle, so Firebase and Meta receive the same
     * code.
     */
    @JvmStatic
    fun logIapPurchase(
        context: Context?,
        itemId: String?,
        price: String?,
        plan: String?,
        value: Double,
        currency: String?,
        enabled: Boolean
    ) {
        if (!enabled) return
        val userContext = context ?: return
        val appContext = userContext.applicationContext ?: return
        val normalizedCurrency = normalizeCurrency(currency)
        val params = Bundle().apply {
            putString("item_id", itemId ?: "")
            putString("price", price ?: "")
            putString("plan", plan ?: "")
            putDouble("value", value)
            putString("currency", normalizedCurrency)
        }
        executeAsync {
            logMetaPurchase(appContext, params, value, normalizedCurrency)
        }
    }


    /**
     * Sends the Firebase event first, whatever the Meta switch says. BigDecimal(value.toString())
     * keeps the double's short decimal form, so 4.99 stays 4.99 rather than its binary expansion.
     * Currency.getInstance throws for a code it does not know, such as "", and that failure is
     * caught and logged here.
     */
    private fun logMetaPurchase(context: Context, params: Bundle, value: Double, currency: String) {
        logFirebaseEvent(context, "iap_purchase", params)
        if (!isMetaEnabled()) return
        runCatching {
            AppEventsLogger.newLogger(context).logPurchase(
                BigDecimal(value.toString()),
                Currency.getInstance(currency),
                Bundle(params)
            )
            logDebug("Meta event fired: value=$value, params=$params")
        }.onFailure { error ->
            logDebug("Meta event fired failed: ${error.message}")
        }
    }

    /**
     * Like logEvent, but Meta also receives value as the event's amount. The Firebase bundle
     * carries only the string params and not the value.
     */
    @JvmStatic
    fun logValueEvent(
        context: Context?,
        eventName: String,
        value: Double,
        params: Map<String, String> = emptyMap(),
        enabled: Boolean = true
    ) {
        if (!enabled) return
        val userContext = context ?: return
        val appContext = userContext.applicationContext ?: return
        val eventParams = params.toMap()
        executeAsync {
            sendValueEvent(appContext, eventName, value, eventParams)
        }
    }

    private fun sendValueEvent(
        context: Context,
        eventName: String,
        value: Double,
        params: Map<String, String>
    ) {
        logToAllProvidersWithValue(context, eventName, value, params)
    }

    /**
     * Sends on every call, with no check for repeats.
     */
    @JvmStatic
    fun logEvent(
        context: Context?,
        eventName: String,
        params: Map<String, String> = emptyMap(),
        enabled: Boolean = true
    ) {
        if (!enabled) return
        val userContext = context ?: return
        val appContext = userContext.applicationContext ?: return
        val eventParams = params.toMap()
        executeAsync {
            sendEvent(appContext, eventName, eventParams)
        }
    }

    private fun sendEvent(
        context: Context,
        eventName: String,
        params: Map<String, String>
    ) {
        logToAllProviders(context, eventName, params)
    }

    /**
     * Reads the stored revenue figures from getDefaultAdData() on the caller's thread. Nothing is
     * queued when value is zero or negative.
     */
    @JvmStatic
    fun logTotalRevenue(context: Context?, value: Double, currency: String, enabled: Boolean = true) {
        if (!enabled) return
        val userContext = context ?: return
        val appContext = userContext.applicationContext ?: return
        val totalValue = getDefaultAdData().getAllTimeRevenue(appContext)
        val adOnlyValue = getDefaultAdData().getAdOnlyRevenue(appContext)
        if(value > 0) {
            val params = Bundle().apply {
                putDouble("total_revenue", totalValue)
                putDouble("ad_only_revenue", adOnlyValue)
                putString("total_currency", getDefaultAdData().getCurrency(appContext) ?: "")
                putDouble("value", value)
                putString("currency", currency)
                putDouble("session_revenue", getDefaultAdData().getSessionRevenue())
                putDouble("session_ad_revenue", getDefaultAdData().getSessionAdRevenue())
            }
            executeAsync {
                sendTotalRevenue(appContext, params, userContext, value, totalValue)
            }
        }
    }

    /**
     * Unlike the other paths, this one sends to Meta without calling isMetaEnabled. The Meta
     * event's amount is the per-call value, while the totals travel only inside params.
     */
    private fun sendTotalRevenue(
        context: Context,
        params: Bundle,
        userContext: Context,
        value: Double,
        totalValue: Double
    ){
        runCatching {
        logFirebaseEvent(context, "total_revenue_generated", params)

            AppEventsLogger.newLogger(userContext).logEvent("total_revenue_generated", value, params)
        logDebug("Meta event fired: value=$totalValue, params=$params")
        }

    }

    /**
     * The outer runCatching catches a rejected submission. runSafely catches anything the block
     * throws, so no exception reaches the worker thread.
     */
    private fun executeAsync(block: () -> Unit) {
        runCatching {
            executor.execute {
                runSafely(block)
            }
        }
    }

    private fun runSafely(block: () -> Unit) {
        runCatching {
            block()
        }
    }

    /**
     * Each param becomes a String entry. The same Bundle instance is passed to both Firebase and
     * Meta.
     */
    private fun logToAllProviders(
        context: Context,
        eventName: String,
        params: Map<String, String>
    ) {
        val bundle = Bundle().apply {
            params.forEach { (key, value) -> putString(key, value) }
        }
        logFirebaseEvent(context, eventName, bundle)
        logMetaEvent(context, eventName, bundle)
    }

    private fun logToAllProvidersWithValue(
        context: Context,
        eventName: String,
        value: Double,
        params: Map<String, String>
    ) {
        val bundle = Bundle().apply {
            params.forEach { (key, value) -> putString(key, value) }
        }
        logFirebaseEvent(context, eventName, bundle)
        logMetaValueEvent(context, eventName, value, bundle)
    }

    /**
     * Always uses the application context, whatever context the caller passed.
     */
    private fun logFirebaseEvent(context: Context, eventName: String, params: Bundle) {
        runCatching {
            FirebaseAnalytics.getInstance(context.applicationContext).logEvent(eventName, params)
            logDebug("Firebase event fired: sourceEvent=$eventName, params=$params")
        }
    }

    /**
     * Public and not queued, so a direct call runs on the caller's thread. The name goes through
     * mapEventName, so "iap_purchase" is sent to Meta as "Purchase".
     */
    fun logMetaEvent(
        context: Context,
        eventName: String,
        params: Bundle
    ) {
        if (!isMetaEnabled()) return
        runCatching {
            val metaEventName = mapEventName(eventName)
            AppEventsLogger.newLogger(context).logEvent(metaEventName, params)
            logDebug("Meta event fired: event=$metaEventName, sourceEvent=$eventName, params=$params")
        }
    }

    fun logMetaValueEvent(
        context: Context,
        eventName: String,
        value: Double,
        params: Bundle
    ) {
        if (!isMetaEnabled()) return
        runCatching {
            val metaEventName = mapEventName(eventName)
            AppEventsLogger.newLogger(context)
                .logEvent(metaEventName, value, params)
            logDebug(
                "Meta event fired: event=$metaEventName, sourceEvent=$eventName, params=$params"
            )
        }
    }

    /**
     * After trimming and lowercasing, only "0", "off", "false" or "no" disable Meta; " OFF "
     * becomes "off" and gives false, while "yes" gives true. If reading the config throws, the
     * result is true. The result is cached in metaEventsEnabled.
     */
    private fun isMetaEnabled(): Boolean {
        return metaEventsEnabled ?: runCatching {
            val cfgValue = RemoteConfig.getInstance()
                .getString("send_meta_event")
                .trim()
                .lowercase(Locale.ROOT)
            when (cfgValue) {
                "0", "off", "false", "no" -> false
                else -> true
            }
        }.getOrDefault(true).also {
            metaEventsEnabled = it
        }
    }

    /**
     * Maps symbols and common spellings to ISO codes, so "rs." and "₹" give "INR" and "$" gives
     * "USD". Anything else is trimmed and uppercased, so " cad " gives "CAD". A null currency
     * gives "".
     */
    private fun normalizeCurrency(currency: String?): String {
        val raw = currency?.trim().orEmpty()
        return when {
            raw.equals("inr", ignoreCase = true) || raw == "₹" ||
                    raw.equals("rs", ignoreCase = true) || raw.equals("rs.", ignoreCase = true) -> "INR"
            raw.equals("usd", ignoreCase = true) || raw == "$" -> "USD"
            raw.equals("eur", ignoreCase = true) || raw == "€" -> "EUR"
            raw.equals("gbp", ignoreCase = true) || raw == "£" -> "GBP"
            raw.equals("jpy", ignoreCase = true) || raw == "¥" -> "JPY"
            Regex("[A-Za-z]{3}").matches(raw) -> raw.uppercase(Locale.ROOT)
            else -> raw.uppercase(Locale.ROOT)
        }
    }

    /**
     * Only "iap_purchase" is renamed. All other names pass through unchanged.
     */
    private fun mapEventName(eventName: String): String {
        return when (eventName) {
            "iap_purchase" -> "Purchase"
            else -> eventName
        }
    }

    /**
     * Every provider path logs under the same tag as the worker thread's name.
     */
    private fun logDebug(message: String) {
        Log.d(DEBUG_TAG, message)
    }
}
