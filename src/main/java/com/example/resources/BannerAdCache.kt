package com.example.resources

import ads.NativeAdSlot

class BannerAdCache private constructor() : NativeAdSlot() {
    companion object {
        private val INSTANCE = BannerAdCache()

        @JvmStatic
        fun getInstance(): BannerAdCache = INSTANCE
    }
}
