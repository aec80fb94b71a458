package app.files

import android.content.Context
import app.core.AnalyticsLogger

/**
 * The screens' event logging under the name the doc scanner and the downloader call; every event
 * goes through AnalyticsLogger.
 */
object Analytics {

    @JvmStatic
    fun logEvent(context: Context?, eventName: String?, key: String?, value: String?) =
        AnalyticsLogger.logEvent(context, eventName, key, value)

    @JvmStatic
    fun logEventWithParams(context: Context?, eventName: String?, key: String?, value: String?) =
        AnalyticsLogger.logEventWithParams(context, eventName, key, value)

    @JvmStatic
    fun logCounter(context: Context?, eventName: String?, key: String?, value: String?) =
        AnalyticsLogger.logEvent(context, eventName, key, value)
}
