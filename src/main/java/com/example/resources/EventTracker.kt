/*
 * Records install-age analytics and forwards ad-hoc analytics events. startTracking launches a
 * main-thread coroutine that reads the first-launch time from PrefsStore on IO. On the first
 * online run it stores that time. On later runs it turns the elapsed time into whole days and
 * feeds two loggers: a once-only retention logger backed by shared preferences, and a bucketed day
 * event. The companion holds a lazily created single instance and a flag that only changes the
 * referrer label.
 */
package com.example.resources

import app.ads.AdEventLogger
import android.content.Context
import android.os.Bundle
import app.core.AnalyticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context is kept for the object's lifetime, and the singleton keeps whichever context reached
 * it first.
 */
class EventTracker(applicationContext: Context) {
    val context: Context = applicationContext

    fun startTracking() = setLaunchFirstTimeValue()

    fun setLaunchFirstTimeValue() {
        // runCatching drops any exception thrown inside, so a failure leaves no event and no log.
        CoroutineScope(Dispatchers.Main).launch {
            runCatching {
                // Offline launches do nothing, so the first-launch time is only recorded on a run
                // with a network.
                if (!ThemeUtils.isNetworkAvailable(context)) return@runCatching

                val firstLaunchTime =
                    withContext(
                        Dispatchers.IO,
                    ) { PrefsStore.getLong(this@EventTracker.context, "SPLASH_OPENED_TIME_AT_FIRST_LAUNCH") }

                // A stored value below 1 counts as no first launch yet, so the current time is
                // saved and day_0 is logged.
                if (firstLaunchTime < 1L) {
                    withContext(
                        Dispatchers.IO,
                    ) {
                        PrefsStore.putLong(this@EventTracker.context, "SPLASH_OPENED_TIME_AT_FIRST_LAUNCH", System.currentTimeMillis())
                    }
                    AnalyticsLogger.logEvent(
                        context,
                        "day_0",
                        "day_0",
                        "day_0",
                    )
                } else {
                    // Whole days are truncated: 47 hours gives 1, and 23 hours gives 0. A result
                    // of 0 matches no branch below and logs nothing.
                    val days = ((System.currentTimeMillis() - firstLaunchTime) / (1000 * 60 * 60 * 24)).toInt()
                    // Retention touches shared preferences, so it runs on IO and finishes before
                    // the bucket event is logged.
                    withContext(Dispatchers.IO) {
                        trackRetention(days)
                    }
                    when {
                        // The buckets cover every day from 1 upward, so each run on a later day
                        // logs one bucket event. This repeats on every run, unlike the once-only
                        // retention events.
                        days in 1..2 -> {
                            AnalyticsLogger.logEvent(context, "day_1", "day_1", "day_1")
                        }
                        days in 3..6 -> {
                            AnalyticsLogger.logEvent(context, "day_3", "day_3", "day_3")
                        }
                        days in 7..13 -> {
                            AnalyticsLogger.logEvent(context, "day_7", "day_7", "day_7")
                        }
                        days in 14..20 -> {
                            AnalyticsLogger.logEvent(context, "day_14", "day_14", "day_14")
                        }
                        days in 21..29 -> {
                            AnalyticsLogger.logEvent(context, "day_21", "day_21", "day_21")
                        }
                        days in 30..59 -> {
                            AnalyticsLogger.logEvent(context, "day_30", "day_30", "day_30")
                        }
                        days in 60..89 -> {
                            AnalyticsLogger.logEvent(context, "day_60", "day_60", "day_60")
                        }
                        days >= 90 -> {
                            AnalyticsLogger.logEvent(context, "day_90", "day_90", "day_90")
                        }
                    }
                }
            }
        }
    }

    // Logs each retention milestone only once, remembered in shared preferences.
    private fun trackRetention(daysSinceFirstLaunch: Int) {
        // Only days 1–13 and 30–59 map to a milestone. Day 0, days 14–29 and days 60 and above
        // return without logging.
        val targetRetentionDays = when (daysSinceFirstLaunch) {
            in 1..2 -> 1
            in 3..6 -> 3
            in 7..13 -> 7
            in 30..59 -> 30
            else -> return
        }

        // Every milestone from the first when has a name here, so this else is not reached.
        val eventSuffix = when (targetRetentionDays) {
            1 -> "day_1_retained"
            3 -> "day_3_retained"
            7 -> "day_7_retained"
            30 -> "day_30_retained"
            else -> return
        }

        val prefs = context.getSharedPreferences("asd_fm_retention", Context.MODE_PRIVATE)
        // There is one key per milestone, so each milestone logs at most once while these
        // preferences last.
        val trackedKey = "retention_tracked_day_$targetRetentionDays"
        if (prefs.getBoolean(trackedKey, false)) return

        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // repeat check in this process already sees true.
        prefs.edit().putBoolean(trackedKey, true).apply()
        AdEventLogger.logEvent(context, eventSuffix)
    }

    fun logEvent(
        nameOfEvent: String,
        params: Map<String, String>,
    ) {
        // Every value goes in as a string, and an empty map sends an event with an empty bundle.
        val bundle = Bundle()
        params.forEach { (key, value) ->
            bundle.putString(key, value)
        }
        AnalyticsLogger.logBundleEvent(context, nameOfEvent, bundle)
    }

    companion object {
        /**
         * Volatile lets the unlocked first read in getInstance see an instance published by
         * another thread.
         */
        @Volatile
        private var instance: EventTracker? = null

        var isLoggingEnabled: Boolean = false

        /**
         * The lock is taken only while instance is null, and the context of the first successful
         * call is kept. Contexts passed later are ignored.
         */
        fun getInstance(applicationContext: Context): EventTracker =
            instance ?: synchronized(this) {
                instance ?: EventTracker(applicationContext).also { instance = it }
            }

        /**
         * The flag only picks between these two labels.
         */
        fun getReferrerSource(): String = if (isLoggingEnabled) "shared_link" else "browser"

        fun updateLoggingEnabled(value: Boolean) {
            isLoggingEnabled = value
        }

        fun setInstance(applicationContext: Context) = initInstance(applicationContext)

        /**
         * Unlike getInstance, this check takes no lock, and it does nothing once an instance
         * exists.
         */
        fun initInstance(applicationContext: Context) {
            if (instance == null) {
                instance = EventTracker(applicationContext)
            }
        }
    }

    fun logViewFile() {
        runCatching {
            // The name, trailing space included, is passed as both of the first two text
            // arguments, with a space-free label last.
            val eventName = "VIEW_FILE "
            AnalyticsLogger.logEvent(
                context,
                eventName,
                eventName,
                "VIEW_FILE",
            )
        }
    }

    fun logBrFiles() {
        // Same pattern as logViewFile with its own labels, and runCatching discards any logging
        // failure.
        runCatching {
            val eventName = "BR_FILES "
            AnalyticsLogger.logEvent(
                context,
                eventName,
                eventName,
                "BR_FILES",
            )
        }
    }
}
