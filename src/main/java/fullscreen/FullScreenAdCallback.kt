/*
 * Names the ads SDK's interstitial event callback for use in this package.
 */
package fullscreen

typealias FullScreenAdCallback = com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
