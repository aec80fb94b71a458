// Stand-in for a minified Firebase ML Vision internal name seen in the code (not available here): a cloud label annotation (zzir = score).
package com.google.android.gms.internal.firebase_ml;

public final class zzkv {
    private final String mid;
    private final String description;
    private final Float score;

    public zzkv(String mid, String description, Float score) {
        this.mid = mid;
        this.description = description;
        this.score = score;
    }

    public String getMid() {
        return mid;
    }

    public String getDescription() {
        return description;
    }

    public Float zzir() {
        return score;
    }
}
