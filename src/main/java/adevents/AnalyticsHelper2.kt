package adevents

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback

/**
 * A full-screen ad callback that ignores every event its subclass does not override.
 */
abstract class AnalyticsHelper2 : InterstitialAdEventCallback
