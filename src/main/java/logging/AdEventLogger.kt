/*
 * Passes the message to the analytics logger as the "message" parameter of eventName.
 */
package logging

import android.content.Context
import app.core.AnalyticsLogger

object AdEventLogger {
    @JvmStatic
    fun logEvent(context: Context?, message: String?, eventName: String?) =
        AnalyticsLogger.logEvent(context, eventName, "message", message)
}
