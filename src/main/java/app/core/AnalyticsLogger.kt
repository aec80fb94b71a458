/*
 * Sends Firebase Analytics events, with names cleaned by sanitizeName and capped at 40 characters
 * and string values capped at 100. Every public method funnels into logBundleEvent, which does
 * nothing when logging is off, the context is null or the name is blank, and turns any Firebase
 * error into a warning. The many logEvent-style methods differ only in which parameter key they
 * send.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsLogger {
    private const val TAG = "AnalyticsLogger"
    private const val MAX_NAME_LENGTH = 40
    private const val MAX_VALUE_LENGTH = 100

    /**
     * Checked on every call; false silences everything here except the Logcat line in
     * logException.
     */
    @JvmStatic
    var isEnabled: Boolean = true

    @JvmStatic
    fun sanitizeName(name: String?): String {
        // Trims the name, turns every character outside ASCII letters, digits and underscore into
        // an underscore, adds e_ unless the first character is a letter, and then cuts to 40. For
        // example " my-event " gives my_event, "1st open" gives e_1st_open and null gives e_.
        val cleaned = (name ?: "").trim().replace(Regex("[^A-Za-z0-9_]"), "_")
        val withLetter = if (cleaned.firstOrNull()?.isLetter() == true) cleaned else "e_$cleaned"
        return withLetter.take(MAX_NAME_LENGTH)
    }

    @JvmStatic
    fun logBundleEvent(context: Context?, eventName: String?, bundle: Bundle?) {
        // Checked before sanitizing: a blank name sends nothing, but a non-blank name of only
        // symbols still goes out, as "--" does as e___.
        if (!isEnabled || context == null || eventName.isNullOrBlank()) return
        try {
            FirebaseAnalytics.getInstance(context.applicationContext ?: context)
                .logEvent(sanitizeName(eventName), bundle ?: Bundle())
        } catch (e: Throwable) {
            Log.w(TAG, "logEvent failed: $eventName", e)
        }
    }

    private fun bundleOf(vararg pairs: Pair<String?, String?>): Bundle {
        val bundle = Bundle()
        // Null or blank keys are skipped and null values become empty; two keys that sanitize
        // alike, such as a-b and a_b, keep only the later value.
        for ((key, value) in pairs) {
            if (key.isNullOrBlank()) continue
            bundle.putString(sanitizeName(key), (value ?: "").take(MAX_VALUE_LENGTH))
        }
        return bundle
    }

    @JvmStatic
    fun logEvent(context: Context?, eventName: String?) {
        logBundleEvent(context, eventName, Bundle())
    }

    @JvmStatic
    fun logEvent(context: Context?, eventName: String?, key: String?) {
        // The one key is sent as both the parameter name and its value.
        logBundleEvent(context, eventName, bundleOf(key to key))
    }

    @JvmStatic
    fun logEvent(context: Context?, eventName: String?, key: String?, value: String?) {
        logBundleEvent(context, eventName, bundleOf(key to value))
    }

    @JvmStatic
    fun logEvent(context: Context?, eventName: String?, params: Map<String, String?>) {
        logBundleEvent(context, eventName, bundleOf(*params.map { it.key to it.value }.toTypedArray()))
    }

    @JvmStatic
    fun logEventWithParam(context: Context?, eventName: String?, key: String?, value: String?) =
        logEvent(context, eventName, key, value)

    @JvmStatic
    fun logEventWithParams(context: Context?, eventName: String?, key: String?, value: String?) =
        logEvent(context, eventName, key, value)

    @JvmStatic
    fun logEventWithLabel(context: Context?, eventName: String?, key: String?, label: String?) =
        logEvent(context, eventName, key, label)

    @JvmStatic
    fun logEventWithValues(context: Context?, eventName: String?, key: String?, value: String?) =
        logEvent(context, eventName, key, value)

    @JvmStatic
    fun logEventWithProperty(context: Context?, eventName: String?, property: String?, value: String?) =
        logEvent(context, eventName, property, value)

    @JvmStatic
    fun trackEvent(context: Context?, eventName: String?, key: String?, value: String?) =
        logEvent(context, eventName, key, value)

    @JvmStatic
    fun logCategoryEvent(context: Context?, category: String?, key: String?, value: String?) =
        logEvent(context, category, key, value)

    /**
     * Adds screen_name with the raw screen name ahead of the given pair; a key that also sanitizes
     * to screen_name replaces it.
     */
    @JvmStatic
    fun logScreenEvent(context: Context?, screenName: String?, key: String?, value: String?) =
        logBundleEvent(context, screenName, bundleOf("screen_name" to screenName, key to value))

    @JvmStatic
    fun logFirebaseEvent(context: Context?, eventName: String?, value: String?) =
        logEvent(context, eventName, "value", value)

    @JvmStatic
    fun logFirebaseEvent(context: Context?, eventName: String?) = logEvent(context, eventName)

    @JvmStatic
    fun log(context: Context?, message: String?, eventName: String?) =
        logEvent(context, eventName, "message", message)

    @JvmStatic
    fun logException(context: Context?, throwable: Throwable?) {
        // A null throwable logs nothing; otherwise it goes to Logcat and is then sent as
        // app_exception, with its simple class name as type.
        if (throwable == null) return
        Log.e(TAG, "exception", throwable)
        logEvent(context, "app_exception", "type", throwable.javaClass.simpleName)
    }

}
