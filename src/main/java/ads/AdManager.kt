/*
 * A single shared native ad slot that also records the context passed to initialize or init. Each
 * of the four getters returns the same instance.
 */
package ads

import android.content.Context

class AdManager private constructor() : NativeAdSlot() {
    companion object {
        private val INSTANCE = AdManager()

        @Volatile
        private var appContext: Context? = null

        @JvmStatic
        fun initialize(context: Context) {
            // Prefers the application context so that no activity is held. It falls back to the
            // given context when that is null.
            appContext = context.applicationContext ?: context
        }

        @JvmStatic
        fun init(context: Context) = initialize(context)

        /**
         * True once either init method has run.
         */
        @JvmStatic
        fun isInitialized(): Boolean = appContext != null

        @JvmStatic
        fun instance(): AdManager = INSTANCE

        @JvmStatic
        fun getInstance(): AdManager = INSTANCE

        @JvmStatic
        fun getState(): AdManager = INSTANCE

        @JvmStatic
        fun currentState(): AdManager = INSTANCE
    }
}
