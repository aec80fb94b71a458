// Stand-in for a minified Firebase Crashlytics name seen in the code (not available here): h_2 is FirebaseCrashlytics (b = getInstance, f = recordException); reports are dropped.
package r3

import com.google.firebase.crashlytics.FirebaseCrashlytics

class h_2 private constructor(private val delegate: FirebaseCrashlytics) {
    fun f(throwable: Throwable) = delegate.recordException(throwable)

    companion object {
        private val INSTANCE = h_2(FirebaseCrashlytics.getInstance())

        @JvmStatic
        fun b(): h_2 = INSTANCE
    }
}
