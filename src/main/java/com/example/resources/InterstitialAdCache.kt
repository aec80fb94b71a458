package com.example.resources

import ads.NativeAdSlot

class InterstitialAdCache private constructor() : NativeAdSlot() {
    companion object {
        private val INSTANCE = InterstitialAdCache()

        @JvmStatic
        fun getInstance(): InterstitialAdCache = INSTANCE
    }
}
