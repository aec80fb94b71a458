package com.example.resources

import ads.NativeAdSlot

class AdCache private constructor() : NativeAdSlot() {
    companion object {
        private val INSTANCE = AdCache()

        @JvmStatic
        fun getInstance(): AdCache = INSTANCE
    }
}
