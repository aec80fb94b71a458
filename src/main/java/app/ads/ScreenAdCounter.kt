/*
 * Holds ad-timing state (last and base ad times, an enabled switch and a pending-show flag) in one
 * shared instance that getInstance creates lazily.
 */
package app.ads

import android.util.Log

class ScreenAdCounter {
    private var lastAdTime = 0L
    private var baseAdTime = 0L
    private var enabled = false
    private var pendingShow = false

    companion object {
        private var instance: ScreenAdCounter? = null

        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance(): ScreenAdCounter {
            if (instance == null) {
                instance = ScreenAdCounter()
            }
            return instance!!
        }
    }

    /**
     * Does nothing while disabled, so the pending flag can only be set when enabled is true.
     */
    fun markPending() {
        if (!enabled) return
        pendingShow = true
    }

    @Synchronized
    fun isEnabled(): Boolean {
        return enabled
    }

    fun resetTimer() {
        lastAdTime = 0L
    }

    /**
     * Moves the last ad time back to the base time.
     */
    fun forceShowAd() {
        lastAdTime = baseAdTime
        Log.d("@ScreenAdCounter", " showAdForcely")
    }
}
