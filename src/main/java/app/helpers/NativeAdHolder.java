/*
 * Holds one NativeAd in a static field. The getter and setter on the shared instance read and
 * write that same field, so every caller sees the last ad set.
 */
package app.helpers;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

public final class NativeAdHolder {

    public static NativeAd nativeAd;

    public static final NativeAdHolder instance = new NativeAdHolder();

    public final NativeAd getNativeAd() {
        return nativeAd;
    }

    public final void setNativeAd(NativeAd nativeAd) {
        NativeAdHolder.nativeAd = nativeAd;
    }


}
