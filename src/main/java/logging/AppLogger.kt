/*
 * Every accessor returns this same object. Every exception path ends in recordException, which
 * logs to logcat and, while collection is enabled, also reports to Crashlytics.
 */
package logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's error log: messages go to logcat, and exceptions are also reported to Crashlytics
 * while collection is enabled.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    /**
     * Volatile so that a setting made on one thread is seen by logging on other threads.
     */
    @Volatile
    private var collectionEnabled = true

    @JvmStatic
    fun getInstance(): AppLogger = this

    @JvmStatic
    fun getLogger(): AppLogger = this

    @JvmStatic
    fun instance(): AppLogger = this

    @JvmStatic
    fun get(): AppLogger = this

    fun setCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun recordException(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
        if (collectionEnabled) {
            // A failure to report to Crashlytics is swallowed, so recording an error does not
            // throw out of the logger.
            try {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            } catch (_: Throwable) {
            }
        }
    }

    fun logException(throwable: Throwable) = recordException(throwable)

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun logError(message: String) {
        Log.e(TAG, message)
    }

    fun logError(throwable: Throwable) = recordException(throwable)

    fun error(message: String) = logError(message)

    fun error(throwable: Throwable) = recordException(throwable)

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable) {
        // The throwable is logged here under the caller's tag and again under AppLogger's tag by
        // recordException.
        Log.e(tag, message, throwable)
        recordException(throwable)
    }
}
