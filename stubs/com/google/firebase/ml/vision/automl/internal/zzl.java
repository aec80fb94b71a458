// Stand-in for a minified Firebase ML Vision AutoML name seen in the code (not available here): an image-label parcel (f = mid, g = text, h = confidence).
package com.google.firebase.ml.vision.automl.internal;

public final class zzl {
    public final String f;
    public final String g;
    public final float h;

    public zzl(String mid, String text, float confidence) {
        f = mid;
        g = text;
        h = confidence;
    }
}
