// Stand-in for Firebase ML Vision (not available here): no on-device or cloud model, so recognition finds nothing.
package com.google.firebase.ml.vision.text;

import java.util.Collections;
import java.util.List;

public class FirebaseVisionText {
    public static class TextBlock {
        private TextBlock() {}
    }

    private final String text;
    private final List<TextBlock> textBlocks;

    public FirebaseVisionText(String text, List<TextBlock> textBlocks) {
        this.text = text;
        this.textBlocks = textBlocks;
    }

    static FirebaseVisionText empty() {
        return new FirebaseVisionText("", Collections.emptyList());
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }
}
