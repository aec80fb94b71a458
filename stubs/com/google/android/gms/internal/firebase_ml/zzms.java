// Stand-in for a minified Firebase ML Vision internal name seen in the code (not available here): zzbb turns a null string into "".
package com.google.android.gms.internal.firebase_ml;

public final class zzms {
    private zzms() {}

    public static String zzbb(String s) {
        return s == null ? "" : s;
    }
}
