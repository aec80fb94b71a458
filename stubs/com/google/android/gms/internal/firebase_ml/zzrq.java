// Stand-in for a minified Firebase ML Vision internal name seen in the code (not available here): zza unboxes a Float, null giving 0.
package com.google.android.gms.internal.firebase_ml;

public final class zzrq {
    private zzrq() {}

    public static float zza(Float f) {
        return f == null ? 0f : f;
    }
}
