// Stand-in for Firebase ML Vision (not available here): no on-device or cloud model, so recognition finds nothing.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import java.io.Closeable;

public class FirebaseVisionTextRecognizer implements Closeable {
    public FirebaseVisionTextRecognizer() {}

    // Completes at once with an empty result (no text found).
    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        return Task.forResult(FirebaseVisionText.empty());
    }

    @Override
    public void close() {}
}
