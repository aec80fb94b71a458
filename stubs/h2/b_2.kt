// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): b_2 is InterstitialAdEventCallback.
package h2

typealias b_2 = com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
