package com.example.fastcharging

import ads.AdState

/**
 * Created on the first getInstance call; every later call returns that same holder.
 */
class SharedStateHolder private constructor() {
    var cache: AdState? = null

    companion object {
        private var instance: SharedStateHolder? = null

        fun getInstance(): SharedStateHolder {
            if (instance == null) {
                instance = SharedStateHolder()
            }
            return instance!!
        }
    }
}
