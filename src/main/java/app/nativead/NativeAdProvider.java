/*
 * Source of an internal NativeAd instance for ad rendering code.
 */
package app.nativead;

import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;

public interface NativeAdProvider {
    InternalNativeAd getNativeAd();
}
