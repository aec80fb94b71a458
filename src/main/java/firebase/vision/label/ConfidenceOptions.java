/*
 * Immutable value pairing a float threshold with an enabled flag. Its Builder defaults to 0.5 and
 * false, and equals and hashCode use both fields.
 */
package firebase.vision.label;

import com.google.android.gms.common.internal.Objects;

/**
 * Options holding a confidence threshold and an enabled flag.
 */
public class ConfidenceOptions {
    /**
     * The label confidence threshold.
     */
    public final float threshold;

    public final boolean enabled;

    public ConfidenceOptions(
            float confidenceValue,
            boolean enabled
    ) {
        this.threshold = confidenceValue;
        this.enabled = enabled;
    }

    /**
     * Builder for building {@link ConfidenceOptions}.
     */
    public static class Builder {
        /**
         * Default used when the caller leaves the builder field unchanged.
         */
        public float threshold = 0.5f;

        public boolean enabled = false;

        /**
         * Builds the {@link ConfidenceOptions}.
         */
        public ConfidenceOptions build() {
            return new ConfidenceOptions(
                    threshold,
                    enabled
            );
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ConfidenceOptions)) {
            return false;
        } else {
            ConfidenceOptions optObj = (ConfidenceOptions) obj;
            // Float.compare, unlike ==, counts NaN as equal to NaN and separates 0.0f from -0.0f,
            // so thresholds 0.0f and -0.0f make two options unequal.
            return Float.compare(this.threshold, optObj.threshold) == 0 &&
                    this.enabled == optObj.enabled;
        }
    }

    public int hashCode() {
        // Both fields that equals compares go into the hash.
        return Objects.hashCode(this.threshold, this.enabled);
    }
}
