package analytics

import android.content.Context

/** Logs one analytics event with a single parameter. */
fun logAnalyticsEvent(context: Context?, eventName: String?, key: String?, value: String?) =
    app.core.AnalyticsLogger.logEvent(context, eventName, key, value)
