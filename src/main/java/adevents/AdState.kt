package adevents

typealias AdState = com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
