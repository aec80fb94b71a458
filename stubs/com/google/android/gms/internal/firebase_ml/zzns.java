// Stand-in for a minified Firebase ML Vision internal name seen in the code (not available here): zzns.zzap is a confidence-threshold proto (zzmz = newBuilder, zzp = setConfidence, zzvb = build).
package com.google.android.gms.internal.firebase_ml;

public final class zzns {
    private zzns() {}

    public static final class zzap {
        private final float confidence;

        private zzap(float confidence) {
            this.confidence = confidence;
        }

        public float getConfidence() {
            return confidence;
        }

        public static zza zzmz() {
            return new zza();
        }

        public static final class zza {
            private float confidence;

            public zza zzp(float confidence) {
                this.confidence = confidence;
                return this;
            }

            public zzap zzvb() {
                return new zzap(confidence);
            }
        }
    }
}
