// Stand-in for Google Mobile Ads (play-services-ads, not available here): no ad ever loads.
package com.google.android.gms.ads;

public final class AdValue {
    private AdValue() {}
}
