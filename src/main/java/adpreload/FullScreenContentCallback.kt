/*
 * Lets adpreload code name the SDK's interstitial event callback this way.
 */
package adpreload

typealias FullScreenContentCallback = com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
