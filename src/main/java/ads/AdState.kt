package ads

typealias AdState = com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
