// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): AdResult is a loaded InterstitialAd.
package interstitialads

typealias AdResult = com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
