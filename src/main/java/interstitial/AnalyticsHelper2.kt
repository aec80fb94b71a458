package interstitial

typealias AnalyticsHelper2 = com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
