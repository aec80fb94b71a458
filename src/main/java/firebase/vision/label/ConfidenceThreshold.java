/*
 * Immutable wrapper of one float confidence, with a Builder defaulting to 0.5. toProto copies the
 * value into a zzns.zzap.
 */
package firebase.vision.label;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.firebase_ml.zzns;

public class ConfidenceThreshold {
    public final float confidence;

    public ConfidenceThreshold(float confidence) {
        this.confidence = confidence;
    }

    public float getConfidence() {
        return this.confidence;
    }

    /**
     * Passes the confidence to zzp on the builder from zzmz() and casts the result of zzvb() to
     * zzns.zzap.
     */
    public final zzns.zzap toProto() {
        return (zzns.zzap) zzns.zzap.zzmz().zzp(this.confidence).zzvb();
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ConfidenceThreshold)) {
            return false;
        } else {
            ConfidenceThreshold other = (ConfidenceThreshold) obj;
            // Plain == means 0.0f equals -0.0f here, while two separate instances holding NaN are
            // unequal; the identity check above still makes an instance equal to itself.
            return this.confidence == other.confidence;
        }
    }

    public int hashCode() {
        return Objects.hashCode(this.confidence);
    }

    public static class Builder {
        public float confidence = 0.5F;

        public Builder() {
        }

        public ConfidenceThreshold build() {
            return new ConfidenceThreshold(this.confidence);
        }
    }
}
