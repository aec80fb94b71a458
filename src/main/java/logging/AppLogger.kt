package logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AppLogger private constructor() {
    @Volatile
    private var collectionEnabled = true

    fun setCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun log(message: String?) {
        Log.d(TAG, message ?: "")
    }

    fun logError(message: String?) {
        Log.e(TAG, message ?: "")
    }

    fun logError(throwable: Throwable?) {
        if (throwable == null) return
        Log.e(TAG, throwable.toString(), throwable)
        recordException(throwable)
    }

    fun logException(throwable: Throwable?) {
        if (throwable == null) return
        Log.e(TAG, "exception", throwable)
        recordException(throwable)
    }

    fun recordException(throwable: Throwable?) {
        if (throwable == null || !collectionEnabled) return
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    fun error(throwable: Throwable?) = logException(throwable)

    companion object {
        private const val TAG = "AppLogger"
        private val INSTANCE = AppLogger()

        @JvmStatic
        fun getInstance(): AppLogger = INSTANCE

        @JvmStatic
        fun getLogger(): AppLogger = INSTANCE

        @JvmStatic
        fun instance(): AppLogger = INSTANCE

        @JvmStatic
        fun get(): AppLogger = INSTANCE

        @JvmStatic
        fun error(tag: String?, message: String?, throwable: Throwable?) {
            Log.e(tag ?: TAG, message ?: "", throwable)
            INSTANCE.recordException(throwable)
        }
    }
}
