package com.example.fastcharging

import ads.NativeAdSlot

/** The native ad kept for the charging screen. */
class ChargingAdCache private constructor() : NativeAdSlot() {
    companion object {
        private val instance = ChargingAdCache()

        @JvmStatic
        fun getInstance(): ChargingAdCache = instance
    }
}
