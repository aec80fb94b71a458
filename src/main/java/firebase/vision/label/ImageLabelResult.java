package firebase.vision.label;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_ml.zzkv;
import com.google.android.gms.internal.firebase_ml.zzms;
import com.google.android.gms.internal.firebase_ml.zzrq;
import com.google.android.gms.vision.label.ImageLabel;
import com.google.firebase.ml.vision.automl.internal.zzl;

/**
 * <p>Details of a detected image label.
 */
public class ImageLabelResult {

    public final String text;

    public final float confidence;

    public final String mid;

    /**
     * @param imageLabel The detected label.
     */
    public ImageLabelResult(ImageLabel imageLabel) {
        // Goes through the main constructor so confidences from ImageLabel are clamped as well.
        this(imageLabel.getLabel(), imageLabel.getConfidence(), imageLabel.getMid());
    }

    /**
     * @param text       The body text of the label.
     * @param confidence A confidence value, clamped to [0, 1].
     * @param mid        An identifier for the label.
     */
    public ImageLabelResult(
            String text,
            float confidence,
            String mid
    ) {
        this.text = zzms.zzbb(text);
        this.mid = mid;
        // Clamps to [0, 1]. For example, 1.3 becomes 1, -0.2 becomes 0 and 0.7 is kept.
        // Float.compare orders NaN above every value, so NaN becomes 1, and -0.0 becomes 0.
        if (Float.compare(confidence, 0F) >= 0) {
            confidence = Float.compare(confidence, 1F) <= 0 ? confidence : 1F;
        } else {
            confidence = 0F;
        }

        this.confidence = confidence;
    }

    public static ImageLabelResult fromProto(zzkv label) {
        // A null proto gives a null result instead of an exception.
        if (label == null) {
            return null;
        }

        float confidence = zzrq.zza(label.zzir());
        String text = label.getDescription();
        return new ImageLabelResult(text, confidence, label.getMid());
    }

    public static ImageLabelResult fromParcel(zzl label) {
        // A null parcel throws NullPointerException with this message before any field is read.
        Preconditions.checkNotNull(label, "Returned image label parcel can not be null");
        return new ImageLabelResult(label.g, label.h, label.f);
    }

    /**
     * Gets the confidence value.
     *
     * @return The confidence value for this label. The range is [0, 1].
     */
    public float getConfidence() {
        return this.confidence;
    }

    /**
     * Gets the identifier of the label.
     *
     * @return The identifier of the label.
     */
    public String getMid() {
        return this.mid;
    }

    /**
     * Gets the textual label.
     *
     * @return The textual label.
     */
    public String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ImageLabelResult)) {
            return false;
        } else {
            ImageLabelResult other = (ImageLabelResult) o;
            // A null mid or text equals only null. Confidence is clamped, so NaN never reaches
            // this comparison.
            return Objects.equal(this.mid, other.getMid())
                    && Objects.equal(this.text, other.getText())
                    && Float.compare(this.confidence, other.getConfidence()) == 0;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.mid, this.text, this.confidence);
    }
}
