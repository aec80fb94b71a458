package crash

import android.util.Log

/**
 * Records caught exceptions (to the log) so a failure that is swallowed still leaves a trace.
 */
class CrashReporter private constructor() {

    fun recordException(throwable: Throwable?) {
        if (throwable != null) Log.e(TAG, "recorded exception", throwable)
    }

    fun log(message: String?) {
        if (message != null) Log.w(TAG, message)
    }

    companion object {
        private const val TAG = "CrashReporter"
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
