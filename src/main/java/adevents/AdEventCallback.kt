/*
 * Lets adevents code name the SDK's interstitial event callback as AdEventCallback.
 */
package adevents

typealias AdEventCallback = com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
