package com.example.fastcharging

import interstitialads.AdResult

/**
 * Holds the last AdResult for the whole process; the same instance is shared by every caller.
 */
class AppStateHolder {
    private var adResult: AdResult? = null

    fun getState(): AdResult? {
        return this.adResult
    }

    fun setState(adResult: AdResult?) {
        this.adResult = adResult
    }

    companion object {
        private var inst: AppStateHolder? = null

        /**
         * Creation is not synchronized, so the first call should come from one thread.
         */
        fun getOrCreate(): AppStateHolder {
            if (inst == null) {
                inst = AppStateHolder()
            }
            return inst!!
        }
    }
}
