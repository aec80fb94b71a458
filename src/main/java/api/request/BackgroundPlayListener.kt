package api.request

typealias BackgroundPlayListener = com.google.android.libraries.ads.mobile.sdk.common.AdValue
