package ads

typealias BackgroundPlayListener = com.google.android.libraries.ads.mobile.sdk.common.AdValue
