/*
 * Static entry points for Java that hand events to AnalyticsLogger; trackEvent uses its
 * three-argument form, without a value.
 */
package tracking

import android.content.Context
import app.core.AnalyticsLogger

object EventTracker {
    @JvmStatic
    fun logEvent(context: Context?, eventName: String?, key: String?, value: String?) {
        AnalyticsLogger.logEvent(context, eventName, key, value)
    }

    @JvmStatic
    fun trackEvent(context: Context?, eventName: String?, key: String?) {
        AnalyticsLogger.logEvent(context, eventName, key)
    }
}
