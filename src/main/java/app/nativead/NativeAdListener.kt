package app.nativead

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback

/**
 * Receives the result of a native ad load.
 */
interface NativeAdListener : NativeAdLoaderCallback
