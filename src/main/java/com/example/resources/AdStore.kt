package com.example.resources

import ads.NativeAdSlot

class AdStore private constructor() : NativeAdSlot() {
    companion object {
        private val INSTANCE = AdStore()

        @JvmStatic
        fun getInstance(): AdStore = INSTANCE
    }
}
