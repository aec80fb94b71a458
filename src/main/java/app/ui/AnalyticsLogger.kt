package app.ui

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends app events to Firebase Analytics. A null context or a failure inside the SDK drops the
 * event, so logging never breaks the screen that asked for it.
 */
object AnalyticsLogger {

    @JvmStatic
    fun logEvent(context: Context?, eventName: String, key: String, value: String?) {
        send(context, eventName, Bundle().apply { putString(key, value ?: "") })
    }

    @JvmStatic
    fun logEvent(context: Context?, eventName: String, value: String?) {
        send(context, eventName, Bundle().apply { putString("action", value ?: "") })
    }

    @JvmStatic
    fun logEvent(context: Context?, eventName: String) {
        send(context, eventName, null)
    }

    @JvmStatic
    fun logScreenEvent(context: Context?, screenName: String, key: String, value: String?) {
        send(context, "screen_view", Bundle().apply {
            putString("screen_name", screenName)
            if (key.isNotEmpty()) putString(key, value ?: "")
        })
    }

    @JvmStatic
    fun log(context: Context?, message: String?, eventName: String) {
        send(context, eventName, Bundle().apply { putString("message", message ?: "") })
    }

    private fun send(context: Context?, eventName: String, params: Bundle?) {
        if (context == null) return
        try {
            FirebaseAnalytics.getInstance(context.applicationContext).logEvent(eventName, params)
        } catch (_: Exception) {
        }
    }
}
