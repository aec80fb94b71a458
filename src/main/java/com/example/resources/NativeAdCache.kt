package com.example.resources

import ads.NativeAdSlot

class NativeAdCache private constructor() : NativeAdSlot() {
    companion object {
        private val INSTANCE = NativeAdCache()

        @JvmStatic
        fun getInstance(): NativeAdCache = INSTANCE
    }
}
