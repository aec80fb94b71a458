package com.example.resources

import ads.NativeAdSlot

class NativeAdRepository private constructor() : NativeAdSlot() {
    class Factory internal constructor() {
        private val repository = NativeAdRepository()

        fun getInstance(): NativeAdRepository = repository
    }

    companion object {
        @JvmField
        val factory = Factory()
    }
}
