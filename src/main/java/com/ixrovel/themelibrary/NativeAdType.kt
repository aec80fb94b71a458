package com.ixrovel.themelibrary

enum class NativeAdType {
    NATIVE_AD_SMALL,
    NATIVE_AD_BIG
}
