// Stand-in for Google Mobile Ads (play-services-ads, not available here): no ad ever loads.
package com.google.android.gms.ads;

public final class AdValue {
    private AdValue() {}

    public long getValueMicros() {
        return 0L;
    }

    public String getCurrencyCode() {
        return "";
    }

    public int getPrecisionType() {
        return 0;
    }
}
